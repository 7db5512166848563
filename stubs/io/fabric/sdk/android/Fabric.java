// Stand-in for Fabric: no server; logs the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Object... kits) {
        // Only logs; no kit is initialised.
        for (Object kit : kits) Log.i("Fabric", "Started kit " + kit);
    }
}
