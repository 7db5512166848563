// Stand-in for AdMob's AdRequest: a built request with its test devices (Builder b adds one, a builds).
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    public final Set<String> testDevices;

    AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Set<String> devices = new HashSet<>();

        public Builder b(String testDevice) {
            devices.add(testDevice);
            return this;
        }

        public AdRequest a() {
            return new AdRequest(devices);
        }
    }
}
