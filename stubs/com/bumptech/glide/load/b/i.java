// Stand-in for Glide's DiskCacheStrategy (shrunk name load.b.i).
package com.bumptech.glide.load.b;

public abstract class i
{
    public static final i NONE = new i() {};
}
