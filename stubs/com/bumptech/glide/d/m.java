// Stand-in for Glide's RequestManagerTreeNode (shrunk name d.m).
package com.bumptech.glide.d;

public interface m {}
