package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage (push messaging can't be had here): a data message, its
 * data being the extras the push service started the messaging service with.
 */
public class RemoteMessage {

    private final Map<String, String> mData = new LinkedHashMap<String, String>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                mData.put(key, String.valueOf(bundle.get(key)));
            }
        }
    }

    public Map<String, String> getData() {
        return mData;
    }
}
