/*
 * Stand-in for com.budiyev.android:code-scanner (not served by any registry we can reach): the
 * members that the app's scanner calls. See CodeScanner for the camera it stands in for.
 */
package com.budiyev.android.codescanner;

/** Called when the camera cannot be used. */
public interface ErrorCallback {
    void onError(Throwable thrown);
}
