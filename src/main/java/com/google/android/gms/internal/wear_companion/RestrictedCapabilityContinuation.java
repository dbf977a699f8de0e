/*
 * Holds the state of a suspended isRestrictedComplicationsCapabilityAvailable call so that it can
 * continue later. invokeSuspend stores the resumed value and re-enters that method with this
 * object.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl", f = "ComplicationsCommunicatorImpl.kt", l = 150, m = "isRestrictedComplicationsCapabilityAvailable")
final class RestrictedCapabilityContinuation extends ContinuationImpl {
    Object result;
    int label;
    ComplicationsCommunicatorImpl complicationsCommunicatorImpl;
    final ComplicationsCommunicatorImpl communicator;

    RestrictedCapabilityContinuation(ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(completion);
        this.communicator = communicator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower bits of label unchanged, so the stored resume
        // point survives.
        label |= Integer.MIN_VALUE;
        return ComplicationsCommunicatorImpl.isRestrictedComplicationsCapabilityAvailable(communicator, this);
    }
}
