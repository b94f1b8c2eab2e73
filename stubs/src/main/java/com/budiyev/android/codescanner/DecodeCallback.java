/*
 * Stand-in for com.budiyev.android:code-scanner (not served by any registry we can reach): the
 * members that the app's scanner calls. See CodeScanner for the camera it stands in for.
 */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Called on the scanner's decoder thread with each decoded code. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
