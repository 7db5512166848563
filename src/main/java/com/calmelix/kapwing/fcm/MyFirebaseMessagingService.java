/*
 * When b receives a token, it ignores the token, reads the NOTIFICATIONS_ENABLED preference with a
 * default of true, and only when that is true passes the "gamespro_all" topic name to
 * FirebaseMessaging.
 */
package com.calmelix.kapwing.fcm;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.calmelix.kapwing.util.PreferenceUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void b(String token) {
        subscribeToTopic();
    }

    private void subscribeToTopic() {
        boolean notificationsEnabled = PreferenceUtils.getBooleanPreference(this.getApplicationContext(), "NOTIFICATIONS_ENABLED", true);
        if (!notificationsEnabled) return;

        FirebaseMessaging.a()
                .a("gamespro_all");
    }
}
