/*
 * Keeps the absolute tolerance switch as a boolean in the activity's own preferences, under a key
 * built from the package name and a string resource. Reads return false while the key is absent
 * and log the value read, and writes commit synchronously.
 */
package com.soltador.skfbearingdatakit.repository;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.soltador.skfbearingdatakit.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityAbsoluteToleranceStore implements AbsoluteToleranceStore
{
    private final Activity activity;

    public ActivityAbsoluteToleranceStore(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
    }

    // Preference key: package name followed by a string resource.
    private String getPreferenceKey(Activity activity) {
        return activity.getPackageName() + activity.getResources().getString(R.string.absolute_tolerance_preference_key);
    }

    @Override
    public boolean isAbsoluteToleranceEnabled() {
        // Mode 0 is private mode. getPreferences is scoped to this activity, so other activities
        // do not share this value.
        boolean enabled = this.activity.getPreferences(0).getBoolean(this.getPreferenceKey(this.activity), false);
        Log.i("AbsoluteTolerance", this.getPreferenceKey(this.activity) + " = " + enabled);
        return enabled;
    }

    public void setAbsoluteToleranceEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = this.activity.getPreferences(0);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(this.getPreferenceKey(this.activity), enabled);
            // commit writes to storage before it returns, so the call blocks until the write is
            // done.
            editor.commit();
        }
    }
}
