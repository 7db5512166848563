// Stand-in for Glide's Option (shrunk name load.h).
package com.bumptech.glide.load;

public final class h<T> {}
