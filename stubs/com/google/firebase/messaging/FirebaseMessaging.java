// Stand-in for Firebase's FirebaseMessaging (a is the instance, a(topic) subscribes): no server, keeps the topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging a() {
        return instance;
    }

    public Task<Void> a(String topic) {
        topics.add(topic);
        // Always succeeds at once; Firebase subscribes through its server, which can fail.
        return new Task<>(true);
    }

    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
