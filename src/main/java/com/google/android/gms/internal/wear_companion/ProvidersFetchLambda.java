/*
 * Performs the first load of providers for the providers flow. It waits for populateProviders,
 * logs how many providers the map holds, and sends a copy of the provider values to the producer
 * channel. invokeSuspend tracks two suspension points: label 1 after populateProviders and label 2
 * after the send. The send happens only once population has finished.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl$providers$1$1", f = "ComplicationsCommunicatorImpl.kt", l = {72,
        74}, m = "invokeSuspend")
final class ProvidersFetchLambda extends SuspendLambda implements Function2 {
    int label;
    final ComplicationsCommunicatorImpl communicator;
    final ProducerScope producerScope;

    ProvidersFetchLambda(ComplicationsCommunicatorImpl communicator, ProducerScope producerScope, Continuation completion) {
        super(2, completion);
        this.communicator = communicator;
        this.producerScope = producerScope;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProvidersFetchLambda(communicator, producerScope, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return ((ProvidersFetchLambda) continuation).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        ResultKt.throwOnFailure(result);
        if (label != 0) {
            if (label != 1) {
                // Label 2 means the send has already completed, so nothing is left to do.
                return Unit.INSTANCE;
            }
        } else {
            ComplicationsCommunicatorImpl communicator = this.communicator;
            this.label = 1;
            if (ComplicationsCommunicatorImpl.populateProviders(communicator, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        ComplicationsCommunicatorImpl communicator = this.communicator;
        String tag = ComplicationsCommunicatorImpl.getTag();
        // Log.isLoggable is checked at DEBUG (3) when LoggingFlags reports debug as enabled and at
        // INFO (4) otherwise; the message itself is written with Log.d either way.
        if (Log.isLoggable(tag, LoggingFlags.isDebugEnabled() ? 3 : 4)) {
            // Long messages are split so each log line stays within the logcat limit.
            Iterator iterator = StringsKt.chunked("Fetched " + ComplicationsCommunicatorImpl.getProviders(communicator).size() + " providers.",
                    4064 - tag.length()).iterator();
            // Chunks are at most 4064 minus the tag length in characters. With a 30-character tag,
            // that is 4034, so "Fetched 5 providers." goes out as a single log line.
            while (iterator.hasNext()) {
                Log.d(tag, (String) iterator.next());
            }
        }
        SendChannel channel = this.producerScope;
        // The list is built after logging from the populated map and is copied, so later map
        // changes do not alter it.
        List providers = CollectionsKt.toList(ComplicationsCommunicatorImpl.getProviders(this.communicator).values());
        this.label = 2;
        if (channel.send(providers, this) == coroutineSuspended) {
            return coroutineSuspended;
        }
        return Unit.INSTANCE;
    }
}
