/*
 * Flow that forwards collection to an upstream flow through a TetherEmitter wrapping the
 * downstream collector. collect passes on the suspension marker when upstream suspends and
 * otherwise completes with Unit, as the coroutine calling convention requires.
 */
package com.google.android.gms.internal.wear_companion;

public final class DiscardingFlow implements kotlinx.coroutines.flow.Flow {
    final kotlinx.coroutines.flow.Flow upstream;

    public DiscardingFlow(kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        TetherEmitter tetherEmitter = new TetherEmitter(collector);
        Object result = this.upstream.collect(tetherEmitter, continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
