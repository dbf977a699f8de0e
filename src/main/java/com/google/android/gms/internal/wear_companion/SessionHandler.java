/*
 * Suspending wait for a named session, plus start and stop calls.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface SessionHandler {
    Object awaitSession(String sessionName, Continuation continuation);

    void start();

    void stop();
}
