// Stand-in for AdMob's AdListener: a is loaded, b failed, c closed; all no-ops.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
