/*
 * Wraps an upstream flow so that each collection hands the upstream a FilteringCollector built
 * around the caller's receiver, rather than the receiver itself.
 */
package com.google.android.gms.internal.wear_companion;

import core.UnitValue;
import kotlin.coroutines.Continuation;
import flow.FlowReceiver;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CollectorWrapper implements Flow {
    final Flow upstream;

    public CollectorWrapper(Flow flowSource) {
        this.upstream = flowSource;
    }

    @Override
    public final Object collect(FlowReceiver flowCollector, Continuation continuation) {
        FilteringCollector filteringCollector = new FilteringCollector(flowCollector);
        Object objCollect = this.upstream.collect(filteringCollector, continuation);
        // The suspension marker is passed through so the coroutine machinery can resume later; any
        // other upstream result becomes the unit value, since collect yields nothing of its own.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : UnitValue.INSTANCE;
    }
}
