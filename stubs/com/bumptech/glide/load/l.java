// Stand-in for Glide's Transformation (shrunk name load.l).
package com.bumptech.glide.load;

public interface l<T> {}
