// Stand-in for AdMob's InterstitialAd: a load is reported on the main looper; b (show) closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            loaded = true;
            if (listener != null) listener.a();
        });
    }

    public boolean a() {
        return loaded;
    }

    /**
     * Displays nothing, unlike AdMob's full-screen ad; the close callback c is posted straight
     * away.
     */
    public void b() {
        if (!loaded) return;
        loaded = false;
        main.post(() -> {
            if (listener != null) listener.c();
        });
    }
}
