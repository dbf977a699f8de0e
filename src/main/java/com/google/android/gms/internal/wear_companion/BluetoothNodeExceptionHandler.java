/*
 * Logs coroutine failures that reach a Bluetooth connection's scope and no other handler. It uses
 * the log tag pair that BluetoothConnection supplies for its node, and it does nothing more than
 * log.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BluetoothNodeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * This is the connection whose tags are looked up on each failure, so log lines name the node
     * that failed.
     */
    final BluetoothConnection node;

    public BluetoothNodeExceptionHandler(CoroutineExceptionHandler.Key key, BluetoothConnection node) {
        super(key);
        this.node = node;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // tags[0] is the Android tag that isLoggable checks. tags[1] is a prefix placed before
        // every message chunk.
        String[] tags = BluetoothConnection.getLogTags(this.node);
        // The logger is checked at DEBUG on user builds and at INFO otherwise. Each line is still
        // written with Log.d, with the throwable attached.
        int level = LogTagUtilsKt.isUserBuild() ? Log.DEBUG : Log.INFO;
        if (Log.isLoggable(tags[0], level)) {
            // Long messages are split so that each logged line stays within the logger's limit.
            Iterator iterator = ((List<String>) StringsKt.chunked("Unhandled exception in BluetoothNode", 4064 - tags[1].length() - 1 - tags[0].length())).iterator();
            while (iterator.hasNext()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(tags[1]);
                stringBuilder.append(" ");
                stringBuilder.append((String) iterator.next());
                Log.d(tags[0], stringBuilder.toString(), throwable);
            }
        }
    }
}
