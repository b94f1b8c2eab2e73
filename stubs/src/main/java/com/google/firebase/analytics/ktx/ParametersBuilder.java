/*
 * Stand-in for Firebase Analytics' ParametersBuilder (firebase-analytics-ktx), which no registry
 * here serves: collects event parameters into a Bundle.
 */
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public final class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public void param(String key, String value) {
        bundle.putString(key, value);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
