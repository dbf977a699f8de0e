/*
 * Keeps the state of one suspended addProvider call on a ComplicationsCommunicatorImpl so that the
 * call can continue later. The spilled fields carry its locals across suspension points, and label
 * records where it stopped. invokeSuspend hands control back to addProvider with this object.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl", f = "ComplicationsCommunicatorImpl.kt", l = {114,
        122, 133}, m = "addProvider")
final class AddProviderContinuation extends ContinuationImpl {
    Object spilledLocal0;
    Object spilledLocal1;
    Object spilledLocal2;
    Object spilledLocal3;
    Object spilledLocal4;
    Object spilledLocal5;
    Object spilledLocal6;
    Object spilledLocal7;
    Object spilledLocal8;
    // Holds the value or failure passed to the latest resumption.
    Object result;
    // Holds the resume point. The sign bit set in invokeSuspend leaves the lower bits that hold it
    // unchanged.
    int label;
    ComplicationsCommunicatorImpl spilledCommunicator;
    ProviderData spilledProviderData;
    String spilledString0;
    String spilledString1;
    final ComplicationsCommunicatorImpl communicator;

    AddProviderContinuation(ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(completion);
        this.communicator = communicator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return ComplicationsCommunicatorImpl.addProvider(communicator, null, this);
    }
}
