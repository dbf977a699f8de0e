/*
 * Suspending calls that send a command or request to a watch by peer id, or run a command against
 * a watch model with force, retry and skip flags.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface WatchCommander {
    Object sendCommand(String watchPeerId, String command, Continuation continuation);

    Object sendRequest(String watchPeerId, String command, Continuation continuation);

    Object runCommand(WatchModel watch, boolean isForce, boolean isRetry, boolean skipIfChanged, Continuation continuation);
}
