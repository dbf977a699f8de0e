/*
 * Flow that collects its upstream through a QrFrameMapper built from the caller's collector and
 * the QrCameraImpl helper.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;

public final class ScopedFlow implements kotlinx.coroutines.flow.Flow {
    final kotlinx.coroutines.flow.Flow upstream;
    final QrCameraImpl helper;

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // Each collect builds a fresh QrFrameMapper; the suspension marker is passed through, and
        // normal completion returns Unit.
        Object collect = this.upstream.collect(new QrFrameMapper(collector, this.helper), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }

    public ScopedFlow(kotlinx.coroutines.flow.Flow flowSource, QrCameraImpl helper) {
        this.upstream = flowSource;
        this.helper = helper;
    }
}
