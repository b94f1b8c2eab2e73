/*
 * Handles a click on the one-star button: it logs a user_happiness event with the score as the
 * integers value and rating_score and as the string rating, then dismisses its dialog.
 */
package com.soltador.skfappkit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.analytics.FirebaseTracker;
import kotlin.TuplesKt;

final class OneStarRatingListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        Bundle params = BundleKt.bundleOf(
                TuplesKt.to("value", 1),
                TuplesKt.to("rating", "1"),
                TuplesKt.to("rating_score", 1)
        );
        FirebaseTracker.INSTANCE.logEventWithParams("user_happiness", params);
        dialog.dismiss();
    }

    OneStarRatingListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
