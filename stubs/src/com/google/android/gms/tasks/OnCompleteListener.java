package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (push messaging can't be had here).
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
