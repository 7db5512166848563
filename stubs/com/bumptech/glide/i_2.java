// Stand-in for Glide's MemoryCategory (shrunk name i_2).
package com.bumptech.glide;

public enum i_2 { LOW, NORMAL, HIGH }
