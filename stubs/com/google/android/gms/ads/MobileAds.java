// Stand-in for AdMob's MobileAds: no network; keeps the app id a test can read.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
