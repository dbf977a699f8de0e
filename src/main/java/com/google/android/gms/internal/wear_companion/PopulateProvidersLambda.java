/*
 * Wraps addProvider as a two-argument suspend function whose first argument is a DataItemSnapshot,
 * so a caller can apply it to a snapshot and await the result. create stores the argument on a
 * fresh instance, and invoke runs that instance with Unit. invokeSuspend calls addProvider once
 * and finishes either when the call returns or when it resumes with label 1.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl$populateProviders$2", f = "ComplicationsCommunicatorImpl.kt", l = 88, m = "invokeSuspend")
final class PopulateProvidersLambda extends SuspendLambda implements Function2 {
    int label;
    /**
     * This field is stored as Object and cast when used. invoke casts the argument to
     * DataItemSnapshot first, so an argument of another type fails there with a
     * ClassCastException.
     */
    Object dataItemSnapshot;
    final ComplicationsCommunicatorImpl communicator;

    PopulateProvidersLambda(ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(2, completion);
        this.communicator = communicator;
    }

    @Override
    public final Continuation create(Object dataItemSnapshot, Continuation completion) {
        PopulateProvidersLambda lambda = new PopulateProvidersLambda(communicator, completion);
        lambda.dataItemSnapshot = dataItemSnapshot;
        return lambda;
    }

    @Override
    public final Object invoke(Object dataItemSnapshot, Object completion) {
        Continuation continuation = create((DataItemSnapshot) dataItemSnapshot, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return ((PopulateProvidersLambda) continuation).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            DataItemSnapshot dataItemSnapshot = (DataItemSnapshot) this.dataItemSnapshot;
            ComplicationsCommunicatorImpl communicator = this.communicator;
            this.label = 1;
            // If addProvider suspends, this lambda resumes later with label 1 and returns Unit
            // without calling it again.
            if (ComplicationsCommunicatorImpl.addProvider(communicator, dataItemSnapshot, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }
}
