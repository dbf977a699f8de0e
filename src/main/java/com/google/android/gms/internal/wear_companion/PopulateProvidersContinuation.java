/*
 * Carries the state of a suspended populateProviders call between suspension points, and
 * invokeSuspend re-enters populateProviders with this object.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl", f = "ComplicationsCommunicatorImpl.kt", l = {87,
        88}, m = "populateProviders")
final class PopulateProvidersContinuation extends ContinuationImpl {
    // Value or failure from the latest resumption.
    Object result;
    int label;
    ComplicationsCommunicatorImpl complicationsCommunicatorImpl;
    final ComplicationsCommunicatorImpl communicator;

    PopulateProvidersContinuation(ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(completion);
        this.communicator = communicator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the lower bits of label, which hold the resume point,
        // intact.
        label |= Integer.MIN_VALUE;
        return ComplicationsCommunicatorImpl.populateProviders(communicator, this);
    }
}
