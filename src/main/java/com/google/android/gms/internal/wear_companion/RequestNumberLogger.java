package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import core.Unit;
import coroutines.Continuation2;
import flow.Collector;

import java.util.Iterator;

final class RequestNumberLogger implements Collector {
    public static final RequestNumberLogger INSTANCE = new RequestNumberLogger();

    public final Object logRequestNumber(int requestNumber, Continuation2 continuation) {
        String logTag = WatchFaceEditingChannelControllerImpl.getLogTag();
        if (Log.isLoggable(logTag, LogFlags.isUserBuild() ? 3 : 4)) {
            // Long messages are split into chunks that fit into a single log line.
            Iterator it = kotlin.text.StringsKt.chunked("Last received requestNumber=" + requestNumber, 4064 - logTag.length()).iterator();
            while (it.hasNext()) {
                Log.d(logTag, (String) it.next());
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        return logRequestNumber(((Number) value).intValue(), continuation);
    }
}
