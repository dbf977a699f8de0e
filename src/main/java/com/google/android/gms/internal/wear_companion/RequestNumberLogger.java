/*
 * Collects request numbers from a flow and writes each one to the debug log under the editing
 * controller's tag.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import flow.Collector;

import java.util.Iterator;

final class RequestNumberLogger implements Collector {
    public static final RequestNumberLogger INSTANCE = new RequestNumberLogger();

    public final Object logRequestNumber(int requestNumber, Continuation continuation) {
        String logTag = WatchFaceEditingChannelControllerImpl.getLogTag();
        // Level 3 is DEBUG on user builds and 4 is INFO otherwise, so other builds log when INFO
        // is enabled.
        if (Log.isLoggable(logTag, LogFlags.isUserBuild() ? 3 : 4)) {
            // Long messages are split into chunks that fit into a single log line.
            Iterator it = kotlin.text.StringsKt.chunked("Last received requestNumber=" + requestNumber, 4064 - logTag.length()).iterator();
            // Each chunk holds at most 4064 minus the tag length characters, for example 4044 with
            // a 20-character tag.
            while (it.hasNext()) {
                Log.d(logTag, (String) it.next());
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value must be a Number; anything else throws ClassCastException.
        return logRequestNumber(((Number) value).intValue(), continuation);
    }
}
