package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FilteringFlow implements tt.b_2 {
    final tt.b_2 upstream;

    public FilteringFlow(tt.b_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(tt.c_2 collector, xs.a_2 continuation) {
        zzbhd unwrappingCollector = new zzbhd(collector);
        Object result = this.upstream.collect(unwrappingCollector, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return ss.p_2.a;
    }
}
