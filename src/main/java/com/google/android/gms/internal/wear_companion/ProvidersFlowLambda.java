/*
 * Runs as the body of a producer that streams provider lists. It registers a DataListener for the
 * complications path on the communicator's node and launches ProvidersFetchLambda in the
 * communicator's scope to send the first list. It then suspends in awaitClose until the channel is
 * closed or the producer is cancelled. On close, RegisterListenerLambda removes the listener added
 * here.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl$providers$1", f = "ComplicationsCommunicatorImpl.kt", l = 76, m = "invokeSuspend")
final class ProvidersFlowLambda extends SuspendLambda implements Function2 {
    int label;
    /**
     * ProducerScope passed to invoke. create copies it onto the new instance because that instance
     * is the one that runs.
     */
    private Object producerScope;
    final ComplicationsCommunicatorImpl communicator;

    ProvidersFlowLambda(ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(2, completion);
        this.communicator = communicator;
    }

    @Override
    public final Continuation create(Object producerScope, Continuation completion) {
        ProvidersFlowLambda lambda = new ProvidersFlowLambda(communicator, completion);
        lambda.producerScope = producerScope;
        return lambda;
    }

    @Override
    public final Object invoke(Object producerScope, Object completion) {
        Continuation continuation = create((ProducerScope) producerScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return ((ProvidersFlowLambda) continuation).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            ProducerScope producerScope = (ProducerScope) this.producerScope;
            ComplicationsCommunicatorImpl communicator = this.communicator;
            DataListener dataListener = new DataListener(communicator, producerScope);
            ComplicationsCommunicatorImpl communicator1 = this.communicator;
            DataLayerClient dataClient = ComplicationsCommunicatorImpl.getDataClient(communicator1);
            String nodeId = ComplicationsCommunicatorImpl.getNodeId(communicator1);
            String path = WearPaths.COMPLICATIONS.getPath();
            // The listener is added before the fetch is launched, so changes it receives while the
            // first load runs are also sent to the channel.
            dataClient.addListener(nodeId, path, dataListener);
            ComplicationsCommunicatorImpl communicator2 = this.communicator;
            // The fetch runs as a separate coroutine, so this body reaches awaitClose without
            // waiting for the first load. Lists from the fetch and from the listener are sent in
            // the order those coroutines run.
            BuildersKt.launch(ComplicationsCommunicatorImpl.getScope(communicator2), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new ProvidersFetchLambda(communicator2, producerScope, null));
            ComplicationsCommunicatorImpl communicator3 = this.communicator;
            RegisterListenerLambda registerListenerLambda = new RegisterListenerLambda(communicator3, dataListener);
            this.label = 1;
            // Suspends here for the producer's whole lifetime; the removal lambda runs when this
            // resumes on close or cancellation.
            if (ProduceKt.awaitClose(producerScope, registerListenerLambda, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }
}
