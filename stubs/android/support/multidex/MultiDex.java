// Stand-in for MultiDex: the host loads all classes from one class path, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    /**
     * Does nothing here, while the library's install adds the app's secondary dex files to the
     * class loader on platforms without native multidex.
     */
    public static void install(Context context) {
    }
}
