package com.google.android.libraries.wear.companion.odsa.log;

import android.util.Log;

import com.google.android.gms.internal.wear_companion.LogFlags;
import com.google.android.gms.internal.wear_companion.LogTag;

/**
 * Logging of the ODSA (entitlement) flows under the eSIM ODSA tag. Long messages are split so
 * each line fits logcat.
 */
public final class OdsaLog {
    private OdsaLog() {
    }

    public static void d(String message) {
        String tag = LogTag.getOdsaTag();
        if (Log.isLoggable(tag, LogFlags.INSTANCE.isUserBuild() ? Log.DEBUG : Log.INFO)) {
            print(Log.DEBUG, tag, message);
        }
    }

    public static void e(String message) {
        String tag = LogTag.getOdsaTag();
        if (Log.isLoggable(tag, Log.ERROR)) {
            print(Log.ERROR, tag, message);
        }
    }

    /** Sensitive content (keys, tokens, response bodies): never logged on user builds. */
    public static void s(String message) {
        String tag = LogTag.getOdsaTag();
        if (!LogFlags.INSTANCE.isUserBuild() && Log.isLoggable(tag, Log.DEBUG)) {
            print(Log.DEBUG, tag, message);
        }
    }

    private static void print(int priority, String tag, String message) {
        int width = 4064 - tag.length();
        for (int start = 0; start < message.length(); start += width) {
            Log.println(priority, tag, message.substring(start, Math.min(message.length(), start + width)));
        }
    }
}
