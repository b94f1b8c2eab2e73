/*
 * Stand-in for Firebase (com.google.firebase:firebase-common), which no registry here serves.
 * Keeps the named apps in memory; a second app under one name fails as the real one does.
 */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private final String name;
    private final FirebaseOptions options;

    private FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        if (APPS.containsKey(name)) {
            throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
        }
        FirebaseApp app = new FirebaseApp(name, options);
        APPS.put(name, app);
        Log.i("Firebase", "app " + name + " started for " + options.getApplicationId());
        return app;
    }

    public String getName() {
        return name;
    }
}
