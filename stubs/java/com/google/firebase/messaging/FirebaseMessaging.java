/*
 * Stand-in for Firebase Cloud Messaging (a push service that cannot be had here): only the members
 * the app calls.
 */
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final List<String> topics = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Records the topic, as the service would register it for this device. */
    public synchronized void subscribeToTopic(String topic) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
    }

    public synchronized List<String> getSubscribedTopics() {
        return Collections.unmodifiableList(new ArrayList<>(topics));
    }
}
