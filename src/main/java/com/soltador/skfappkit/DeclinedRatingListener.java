/*
 * Handles a click on the decline button: it logs a user_happiness event with rating "declined" and
 * no numeric score, then dismisses the dialog it was built with.
 */
package com.soltador.skfappkit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.analytics.FirebaseTracker;
import kotlin.TuplesKt;

final class DeclinedRatingListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        Bundle params = BundleKt.bundleOf(TuplesKt.to("rating", "declined"));
        FirebaseTracker.INSTANCE.logEventWithParams("user_happiness", params);
        dialog.dismiss();
    }

    DeclinedRatingListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
