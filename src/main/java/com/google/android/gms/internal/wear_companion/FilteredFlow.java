/*
 * Flow that collects its upstream through a ResultMappingCollector wrapped around the caller's
 * collector.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;

public final class FilteredFlow implements kotlinx.coroutines.flow.Flow {
    final kotlinx.coroutines.flow.Flow upstream;

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // Passes the suspension marker through when the upstream suspends; otherwise it reports
        // completion with Unit, as a suspending function must.
        Object collect = this.upstream.collect(new ResultMappingCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }

    public FilteredFlow(kotlinx.coroutines.flow.Flow flowSource) {
        this.upstream = flowSource;
    }
}
