/*
 * Sends the communicator's current providers, copied into a list, to a producer channel once; the
 * coroutine is launched when a data item is deleted. create builds a fresh instance with the same
 * channel and communicator, and invoke runs it with Unit. invokeSuspend moves from label 0, where
 * it sends, to label 1, where it resumes after the send and finishes.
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

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl$providers$1$listener$1$onDataChanged$1", f = "ComplicationsCommunicatorImpl.kt", l = 54, m = "invokeSuspend")
final class EmitProvidersLambda extends SuspendLambda implements Function2 {
    int label;
    final ProducerScope producerScope;
    final ComplicationsCommunicatorImpl communicator;

    EmitProvidersLambda(ProducerScope producerScope, ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(2, completion);
        this.producerScope = producerScope;
        this.communicator = communicator;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EmitProvidersLambda(producerScope, communicator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Each invocation runs on a new instance, so the label and state of an earlier run are not
        // reused.
        return ((EmitProvidersLambda) continuation).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        // Rethrows a failure delivered on resumption, for example when the send did not complete.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            SendChannel channel = this.producerScope;
            // toList copies the map's values, so later changes to the map do not alter a list
            // already sent.
            List providers = CollectionsKt.toList(ComplicationsCommunicatorImpl.getProviders(communicator).values());
            this.label = 1;
            if (channel.send(providers, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }
}
