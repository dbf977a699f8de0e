package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import xs.a_2;

public final class FilteredFlow implements tt.b_2 {
    final tt.b_2 upstream;

    @Override
    public final Object collect(tt.c_2 collector, a_2 continuation) {
        Object collect = this.upstream.collect(new ResultMappingCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : ss.p_2.a;
    }

    public FilteredFlow(tt.b_2 flowSource) {
        this.upstream = flowSource;
    }
}
