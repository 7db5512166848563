// Stand-in for Glide's Lifecycle (shrunk name d.h).
package com.bumptech.glide.d;

public interface h {}
