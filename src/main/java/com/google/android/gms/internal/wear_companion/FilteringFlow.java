/*
 * Flow that wraps each collector in a zzbhd and hands that wrapper to the upstream flow, so values
 * reach the collector through it.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FilteringFlow implements kotlinx.coroutines.flow.Flow {
    final kotlinx.coroutines.flow.Flow upstream;

    public FilteringFlow(kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        zzbhd unwrappingCollector = new zzbhd(collector);
        Object result = this.upstream.collect(unwrappingCollector, continuation);
        // If the upstream suspends, the COROUTINE_SUSPENDED marker must be returned unchanged so
        // the coroutine can resume later; otherwise collection is done and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
