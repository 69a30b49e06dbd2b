package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId (push messaging can't be had here): hands out a
 * push token for this device, the same one until it is deleted.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

    private String mToken;

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString();
        }
        return new Task<InstanceIdResult>(new InstanceIdResult(mToken), null);
    }

    public synchronized void deleteInstanceId() throws IOException {
        mToken = null;
    }
}
