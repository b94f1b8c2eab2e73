/*
 * Sets up Firebase Analytics and Crashlytics, keeps them in static fields, and turns each tracking
 * call into a task run by AnalyticsRunnable, so callers return at once and failures are logged,
 * not thrown. Tracking reaches Firebase only after initialize succeeded; before that the static
 * getters return null and the task's exception is logged on its own thread. Boolean flags are
 * stored in the default SharedPreferences.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FirebaseTracker {

    private static final String TAG = "FirebaseTracker";

    /**
     * Shared instance passed to the static helpers; all Firebase state lives in the static fields
     * below.
     */
    public static final FirebaseTracker INSTANCE = new FirebaseTracker();

    /**
     * Set by initFirebase and read from task threads; stays null if its getInstance call failed.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    private static FirebaseCrashlytics firebaseCrashlytics;

    private FirebaseTracker() {}

    public static final FirebaseAnalytics getFirebaseAnalytics(FirebaseTracker tracker) {
        return firebaseAnalytics;
    }

    public static final FirebaseCrashlytics getFirebaseCrashlytics(FirebaseTracker tracker) {
        return firebaseCrashlytics;
    }

    /**
     * Reads a stored flag; a key never written yields false.
     */
    public static final boolean readFlag(FirebaseTracker tracker, Context context, String key) {
        return tracker.getFlag(context, key);
    }

    public static final void writeFlag(FirebaseTracker tracker, Context context, String key, boolean flag) {
        tracker.putFlag(context, key, flag);
    }

    private final boolean getFlag(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously, so a
     * following readFlag already sees the new value.
     */
    private final void putFlag(Context context, String key, boolean flag) {
        final SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }

    /**
     * The same object is registered for activity lifecycle and component callbacks, so
     * LifecycleCallbacks must implement both interfaces.
     */
    private final void registerLifecycleCallbacks(Application application) {
        final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerComponentCallbacks(lifecycleCallbacks);
    }

    private final SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Any Exception from setup, including the two cases initFirebase throws, is logged and
     * swallowed, and Errors are logged too; if initFirebase throws, the lifecycle callbacks are
     * not registered.
     */
    public final void initialize(final Application application) {
        try {
            Log.d(TAG, "FireBaseStart - starting");
            initFirebase(application);
            registerLifecycleCallbacks(application);
        } catch (Exception e) {
            Log.e(TAG, "FireBaseStart: " + e.getMessage());
        } catch (Error e) {
            Log.e(TAG, "AcmeMetrics init went wrong, Firebase may not implemented correctly in appmodule", e);
        }
    }

    /**
     * Initializes a FirebaseApp named "appModule" from the resource options, then tries Analytics
     * and Crashlytics separately so one failing does not stop the other; it throws only when
     * options are missing or neither instance was obtained.
     */
    public final void initFirebase(final Context applicationContext) {
        boolean initializedOne = false;
        FirebaseOptions options = FirebaseOptions.fromResource(applicationContext);
        if (options != null) {
            FirebaseApp.initializeApp(applicationContext, options, "appModule");
        } else {
            // No Firebase options in resources, so setup stops before either instance is
            // requested.
            throw new NullPointerException();
        }
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
            initializedOne = true;
            Log.d(TAG, "FirebaseAnalytics - started");
        } catch (Exception e) {
            Log.d(TAG, "AcmeMetrics init of firebaseAnalytics went wrong, Firebase may not implemented correctly in appmodule" + e.getMessage());
        } catch (Error e) {
            Log.d(TAG, "AcmeMetrics init of firebaseAnalytics went wrong, Firebase may not implemented correctly in appmodule", e);
        }
        try {
            firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            initializedOne = true;
            Log.d(TAG, "FirebaseCrashlytics - started");
        } catch (Exception e) {
            Log.d(TAG, "AcmeMetrics init of firebaseCrashlytics went wrong, Firebase may not implemented correctly in appmodule" + e.getMessage());
        } catch (Error e) {
            Log.d(TAG, "AcmeMetrics init of firebaseCrashlytics went wrong, Firebase may not implemented correctly in appmodule", e);
        }
        // Both attempts failed; sneakyThrow raises a checked Exception without a throws clause,
        // and initialize catches it.
        if (!initializedOne) {
            sneakyThrow(new Exception("AcmeMetrics init went wrong, Firebase may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook"));
        }
    }

    /**
     * Exceptions inside the task happen on its own thread, so this catch only sees failures to
     * create or start it.
     */
    public final void trackFirstLaunch(final Context context, final String name) {
        try {
            AnalyticsRunnable.start(new FirstLaunchTask(context, name));
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong, FirebaseAnalytics may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook: " + e.getMessage());
        }
    }

    public final void recordException(final Exception exception) {
        try {
            AnalyticsRunnable.start(new RecordExceptionTask(exception));
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong, FirebaseCrashlytics may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook: " + e.getMessage());
        }
    }

    /**
     * RecordMessageTask wraps the message in a new Exception before it reaches Crashlytics.
     */
    public final void recordMessage(final String message) {
        try {
            AnalyticsRunnable.start(new RecordMessageTask(message));
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong, FirebaseCrashlytics may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook: " + e.getMessage());
        }
    }

    public final void logScreenView(final String screenName, final String screenClass) {
        try {
            AnalyticsRunnable.start(new ScreenViewTask(screenName, screenClass));
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong, FirebaseAnalytics may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook: " + e.getMessage());
        }
    }

    /**
     * Spaces become underscores, e.g. "Sign Up Click" becomes "Sign_Up_Click"; the replace runs
     * outside the try, so a null name throws NullPointerException to the caller.
     */
    public final void logEvent(String name) {
        final String nameFix = name.replace(" ", "_");
        try {
            AnalyticsRunnable.start(new EventTask(nameFix));
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong, FirebaseAnalytics may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook: " + e.getMessage());
        }
    }


    /**
     * Same name rewriting as logEvent; the Bundle is passed by reference and read later on the
     * task's thread.
     */
    public final void logEventWithParams(String name, final Bundle bundle) {
        final String nameFix = name.replace(" ", "_");
        try {
            AnalyticsRunnable.start(new EventWithParamsTask(nameFix, bundle));
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong, FirebaseAnalytics may not implemented correctly in appmodule, pls check with the AnalyticsKit runbook: " + e.getMessage());
        }
    }

    // Throws a checked exception without declaring it in the caller's signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the throwable is rethrown unchanged with no
        // ClassCastException.
        throw (T) throwable;
    }
}
