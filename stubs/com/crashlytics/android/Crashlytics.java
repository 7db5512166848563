// Stand-in for the Crashlytics kit: holds its core; no server.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * This is a plain class; the real Crashlytics is a Fabric Kit.
 */
public class Crashlytics {
    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
