/*
 * Suspending contract with a single execute step that takes a Continuation.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;

public interface Executable {
    Object execute(Continuation continuation);
}
