/*
 * Stand-in for com.budiyev.android:code-scanner (not served by any registry we can reach): the
 * members that the app's scanner calls. See CodeScanner for the camera it stands in for.
 */
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Stops the preview after the first decoded code. */
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
