// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (no service here: it records each topic subscription).
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final List<String> topics = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Unlike the real call, no Task is returned and no server is contacted.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** Every subscription made, in order (a topic subscribed twice appears twice). */
    public List<String> getSubscribedTopics() {
        return new ArrayList<>(topics);
    }
}
