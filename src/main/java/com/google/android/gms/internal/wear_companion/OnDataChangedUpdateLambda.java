/*
 * Applies one changed data item to the communicator's provider map and then sends the resulting
 * provider list to a producer channel. invokeSuspend has three states: label 0 calls
 * updateProvider, label 1 resumes after it and sends, and label 2 resumes after the send and
 * finishes. The update must finish before the map is read, so the sent list reflects the changed
 * item.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl$providers$1$listener$1$onDataChanged$2", f = "ComplicationsCommunicatorImpl.kt", l = {59,
        60}, m = "invokeSuspend")
final class OnDataChangedUpdateLambda extends SuspendLambda implements Function2 {
    int label;
    final ComplicationsCommunicatorImpl communicator;
    // Snapshot read from the event on the callback thread; it is the only input describing the
    // change.
    final DataItemSnapshot dataItemSnapshot;
    final ProducerScope producerScope;

    OnDataChangedUpdateLambda(ComplicationsCommunicatorImpl communicator, DataItemSnapshot dataItemSnapshot,
            ProducerScope producerScope, Continuation completion) {
        super(2, completion);
        this.communicator = communicator;
        this.dataItemSnapshot = dataItemSnapshot;
        this.producerScope = producerScope;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OnDataChangedUpdateLambda(communicator, dataItemSnapshot, producerScope, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return ((OnDataChangedUpdateLambda) continuation).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        ResultKt.throwOnFailure(result);
        // Any label other than 0 or 1 is 2 here, meaning the send already completed.
        if (label != 0) {
            if (label != 1) {
                return Unit.INSTANCE;
            }
        } else {
            ComplicationsCommunicatorImpl communicator = this.communicator;
            DataItemSnapshot dataItemSnapshot = this.dataItemSnapshot;
            this.label = 1;
            // Returning the marker leaves label at 1, so the next resumption skips the update and
            // goes straight to the send.
            if (ComplicationsCommunicatorImpl.updateProvider(communicator, dataItemSnapshot, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        SendChannel channel = this.producerScope;
        // The list is copied from the map after the update, so it includes what updateProvider
        // changed, while later map changes do not reach it.
        List providers = CollectionsKt.toList(ComplicationsCommunicatorImpl.getProviders(this.communicator).values());
        this.label = 2;
        if (channel.send(providers, this) == coroutineSuspended) {
            return coroutineSuspended;
        }
        return Unit.INSTANCE;
    }
}
