/*
 * Stand-in for Firebase (com.google.firebase:firebase-common), which no registry here serves.
 * Only the members the app calls; FirebaseOptions reads the google_app_id string as the real one does.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    /** Null when the app has no google_app_id string resource. */
    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) return null;
        String value = context.getString(id);
        return value.isEmpty() ? null : new FirebaseOptions(value);
    }

    public String getApplicationId() {
        return applicationId;
    }
}
