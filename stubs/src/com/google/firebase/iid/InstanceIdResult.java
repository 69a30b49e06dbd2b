package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceIdResult (push messaging can't be had here): the device's push
 * token.
 */
public class InstanceIdResult {

    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
