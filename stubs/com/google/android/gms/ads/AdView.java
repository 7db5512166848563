// Stand-in for AdMob's banner AdView: a load posts a grey "Ad" strip and the loaded callback to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No network request is made: the placeholder strip appears and the listener's a is always
     * called, so the failure callback b never fires, unlike AdMob.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getChildCount() == 0) {
                float dp = getResources().getDisplayMetrics().density;
                TextView strip = new TextView(getContext());
                strip.setText("Ad");
                strip.setGravity(Gravity.CENTER);
                strip.setBackgroundColor(Color.LTGRAY);
                int w = adSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.width * dp);
                addView(strip, new LayoutParams(w, (int) (50 * dp)));
            }
            if (listener != null) listener.a();
        });
    }
}
