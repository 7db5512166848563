// Stand-in for Glide's AppGlideModule (shrunk name e.a_2).
package com.bumptech.glide.e;

public abstract class a_2 {}
