/*
 * Writes a byte array to an output stream in one call and reports the result as a transport write
 * outcome, logging progress when the tag is loggable. It never suspends: write and flush block the
 * calling thread, and the Continuation is consulted only after an IOException, to tell an I/O
 * failure from cancellation.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import com.google.android.libraries.wear.companion.accounts.internal.TransportStatus;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobKt;

public final class StreamWriter implements transport.StreamWriter {
    public static final PrivateConstructorHolder factory;
    private static final String TAG;

    static {
        factory = new PrivateConstructorHolder(null);
        // The tag is truncated and checked before it is stored, and every log call below reuses
        // it.
        String tag = LogFlags.truncateTag("StreamWriter");
        TagValidator.validateTag(tag);
        TAG = tag;
    }

    @Override
    public final Object write(byte[] bytes, OutputStream stream, Continuation cont) {
        String tag = TAG;
        // Debug lines are emitted when the tag is loggable at DEBUG on user builds, or at INFO
        // otherwise.
        if (LogFlags.isUserBuild() ? Log.isLoggable(tag, Log.DEBUG) : Log.isLoggable(tag, Log.INFO)) {
            // Messages are split into pieces of 4064 minus the tag length, so a 12-character tag
            // gives 4052-character chunks; short messages like this one stay a single line.
            Iterator<String> it = StringsKt.chunked("write", 4064 - tag.length()).iterator();
            while (it.hasNext()) {
                Log.d(tag, it.next());
            }
        }
        try {
            if (LogFlags.isUserBuild() ? Log.isLoggable(tag, Log.DEBUG) : Log.isLoggable(tag, Log.INFO)) {
                Iterator<String> it = StringsKt.chunked("writing, length = " + bytes.length, 4064 - tag.length()).iterator();
                while (it.hasNext()) {
                    Log.d(tag, it.next());
                }
            }
            stream.write(bytes);
            // Success is returned only after both write and flush complete without an IOException.
            stream.flush();
            if (LogFlags.isUserBuild() ? Log.isLoggable(tag, Log.DEBUG) : Log.isLoggable(tag, Log.INFO)) {
                Iterator<String> it = StringsKt.chunked("finished, length " + bytes.length, 4064 - tag.length()).iterator();
                while (it.hasNext()) {
                    Log.d(tag, it.next());
                }
            }
            return transport.WriteSuccess.INSTANCE;
        } catch (IOException e) {
            // A failure while the coroutine is still active is an I/O error; otherwise it was cancelled.
            if (JobKt.isActive(cont.getContext())) {
                // The exception is attached to each logged chunk; exceptions other than
                // IOException are not caught and propagate to the caller.
                if (Log.isLoggable(tag, Log.ERROR)) {
                    Iterator<String> it = StringsKt.chunked("exception while writing", 4064 - tag.length()).iterator();
                    while (it.hasNext()) {
                        Log.e(tag, it.next(), e);
                    }
                }
                return new transport.WriteFailure(TransportStatus.IO_ERROR);
            } else {
                return new transport.WriteFailure(TransportStatus.UNKNOWN);
            }
        }
    }
}
