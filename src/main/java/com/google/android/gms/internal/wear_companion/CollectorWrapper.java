package com.google.android.gms.internal.wear_companion;

import core.UnitValue;
import coroutine.Continuation2;
import flow.FlowReceiver;
import flow.FlowSource;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CollectorWrapper implements FlowSource {
    final FlowSource upstream;

    public CollectorWrapper(FlowSource flowSource) {
        this.upstream = flowSource;
    }

    @Override
    public final Object collect(FlowReceiver flowCollector, Continuation2 continuation) {
        FilteringCollector filteringCollector = new FilteringCollector(flowCollector);
        Object objCollect = this.upstream.collect(filteringCollector, continuation);
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : UnitValue.INSTANCE;
    }
}
