// Stand-in for AdMob's AdSize: e is the fixed 320x50 banner, g the full-width smart banner (-1 width, -2 auto height).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize e = new AdSize(320, 50);
    public static final AdSize g = new AdSize(-1, -2);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
