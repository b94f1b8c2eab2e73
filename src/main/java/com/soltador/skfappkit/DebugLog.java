/*
 * Sends debug messages to Android's log behind a static switch, and exposes one shared logger
 * under three names.
 */
package com.soltador.skfappkit;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog {
    private static boolean debugEnabled = false;

    public static final DebugLog instance = new DebugLog();
    /** The same logger under the names the Java callers use. */
    public static final DebugLog Companion = instance;
    public static final DebugLog INSTANCE = instance;

    private DebugLog() {}

    public final void log(String tag, String text) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(text, "text");
        // debugEnabled starts false, so log writes nothing unless that flag is changed.
        if (debugEnabled) {
            Log.d(tag, text);
        }
    }
}
