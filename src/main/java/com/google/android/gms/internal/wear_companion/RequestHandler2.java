/*
 * Handles a DataRequest and a string argument in Kotlin coroutine style through a Continuation.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface RequestHandler2 {
    Object handle(DataRequest dataRequest, String str, Continuation continuation2);
}
