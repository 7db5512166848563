// Stand-in for Glide's DownsampleStrategy (shrunk name load.d.a.j).
package com.bumptech.glide.load.d.a;

public abstract class j {}
