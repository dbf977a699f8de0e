/*
 * Wraps an upstream Flow. Collecting it collects the upstream through a MappingFlowCollector made
 * from the downstream collector and the stored key.
 */
package com.google.android.gms.internal.wear_companion;

public final class MappingFlow implements kotlinx.coroutines.flow.Flow {
    final kotlinx.coroutines.flow.Flow upstream;
    final Object key;

    public MappingFlow(kotlinx.coroutines.flow.Flow upstream, Object key) {
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // A new MappingFlowCollector is made on each collect call, so separate collections never
        // share one.
        Object result = this.upstream.collect(new MappingFlowCollector(collector, this.key), continuation);
        // The a_2.d() value passes through unchanged. Any other result becomes kotlin.Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
