/*
 * Sets up the analytics tracker at app start and counts launches per app version in private
 * preferences. It uses that count to log the installed kit versions on the first launch and to
 * show a star-rating dialog on every tenth launch. initialize is the entry point and drives the
 * private lookups. showRatingDialog wires four click listeners, each of which logs a rating event
 * and dismisses the dialog.
 */
package com.soltador.skfappkit;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.os.BundleKt;

import app.analytics.FirebaseTracker;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsHelper {
	
	public static final AnalyticsHelper instance = new AnalyticsHelper();
    
    private AnalyticsHelper() {}

	/**
	 * Reads the package name back through PackageManager, so a missing package or a null name ends
	 * as a thrown exception, never as a returned value.
	 */
	private final String getAppPackageName(Context context) {
		try {
			String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			Intrinsics.checkNotNullExpressionValue(packageName, "packageInfo.packageName");
			return packageName;
		} catch (Throwable thrown) {
			// rethrowUnchecked never returns; the outer throw only tells the compiler that this
			// path ends here.
			throw rethrowUnchecked(thrown);
		}
	}

	private final String getAppVersion(Context context) {
		try {
			// A null versionName makes the following check throw, and that throw is rethrown
			// unchanged like any lookup failure.
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			Intrinsics.checkNotNullExpressionValue(version, "packageInfo.versionName");
			return version;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Preferences are opened from the application context, so every caller shares one file named
	 * by the preferences_name string, whatever Context it passes.
	 */
	private final SharedPreferences getPrefs(Context context) {
		String prefsName = context.getString(R.string.preferences_name);
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026e), Context.MODE_PRIVATE)");

		return prefs;
	}

	public final void initialize(Application app, Context context) {
		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(context, "context");
		FirebaseTracker tracker = FirebaseTracker.INSTANCE;
		tracker.initialize(app);
		String pkgName = this.getAppPackageName(context);
		tracker.trackFirstLaunch(context, pkgName);
		SharedPreferences prefs = this.getPrefs(context);
		String version = this.getAppVersion(context);
		// The counter is keyed by version name, so a new version starts again from the default of
		// 1. Example: the first launch reads 1 and logs the kit versions, then stores 2; the tenth
		// launch reads 10 and shows the dialog; the twentieth reads 20 and shows it again.
		int launchVariable = prefs.getInt(version, 1);
		
		if (launchVariable == 1)
			tracker.logEventWithParams("installed_sdk_versions", BundleKt.bundleOf(
				TuplesKt.to("theme_kit", "1.0.7"), 
				TuplesKt.to("analytics_kit", "1.2.2"), 
				TuplesKt.to("app_kit", "0.6.3")));
		
		if (launchVariable > 1 && launchVariable % 10 == 0)
			this.showRatingDialog(context);
			
		// The count is written after the checks, so the value read on the nth launch of a version
		// is n.
		launchVariable++;
		prefs.edit().putInt(version, launchVariable).apply();
	}

	public final void logScreenView(String viewName) {
		Intrinsics.checkNotNullParameter(viewName, "viewName");
		FirebaseTracker.INSTANCE.logScreenView(viewName, viewName + ".class");
	}
	
	public final Dialog showRatingDialog(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Dialog dialog = new Dialog(context, R.style.RatingDialogTheme);
		dialog.setContentView(R.layout.rating_dialog);
		Window window = dialog.getWindow();
		// The window can be null, hence the guard; a transparent background leaves only the
		// layout's own drawing visible.
		if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
		ImageView star = (ImageView)dialog.findViewById(R.id.oneStarButton);
        star.setOnClickListener(new OneStarRatingListener(dialog));
		star = (ImageView)dialog.findViewById(R.id.threeStarButton);
        star.setOnClickListener(new ThreeStarRatingListener(dialog));
		star = (ImageView)dialog.findViewById(R.id.fiveStarButton);
        star.setOnClickListener(new FiveStarRatingListener(dialog));
        star = (ImageView)dialog.findViewById(R.id.declineRatingButton);
        star.setOnClickListener(new DeclinedRatingListener(dialog));

        // The returned dialog is already showing; callers only need it if they want to dismiss it
        // themselves.
        dialog.show();
        return dialog;
	}

	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
