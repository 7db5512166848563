// Stand-in for Crashlytics' exception logger (shrunk name a_2): a logs a caught exception via android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class a_2 {
    public static void a(Throwable t) {
        Log.e("Crashlytics", "Caught exception", t);
    }
}
