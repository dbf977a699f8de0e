/*
 * Keeps a process-wide flag that records whether initialize() has run, reached through the single
 * INSTANCE. initialize() logs when allowed and then sets the flag, and isInitialized() reads it.
 * Both use a lock on the instance, so a thread reading true sees the write.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import java.util.Iterator;

public final class ProcessModel {
    public static final ProcessModel INSTANCE;
    private static final String TAG;
    private static boolean initialized;

    private ProcessModel() {
    }

    static {
        ProcessModel processModel = new ProcessModel();
        INSTANCE = processModel;
        String truncateTag = LogTagUtilsKt.truncateTag("ProcessModel");
        TagValidator.validateTag(truncateTag);
        TAG = truncateTag;
    }

    public final void initialize() {
        String tag = TAG;
        // Logging is skipped when INFO is not loggable for this tag, but the flag is still set
        // below.
        if (Log.isLoggable(tag, Log.INFO)) {
            // The message is split into pieces that fit the log line limit.
            Iterator iterator = kotlin.text.StringsKt.chunked("Initializing persistent process", 4064 - tag.length()).iterator();
            while (iterator.hasNext()) {
                Log.i(tag, (String) iterator.next());
            }
        }
        synchronized (this) {
            initialized = true;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }

    public final boolean isInitialized() {
        boolean result;
        synchronized (this) {
            result = initialized;
        }
        return result;
    }
}
