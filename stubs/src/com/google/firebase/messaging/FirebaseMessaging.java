package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's FirebaseMessaging (push messaging can't be had here): only the
 * auto-init switch, which the stand-in token source does not need.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging sInstance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
