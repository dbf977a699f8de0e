package com.google.android.gms.internal.wear_companion;

public final class MappingFlow implements tt.b_2 {
    final tt.b_2 upstream;
    final Object key;

    public MappingFlow(tt.b_2 upstream, Object key) {
        this.upstream = upstream;
        this.key = key;
    }

    @Override
    public final Object collect(tt.c_2 collector, xs.a_2 continuation) {
        // Every collection wraps the downstream collector together with this flow's key.
        Object result = this.upstream.collect(new MappingFlowCollector(collector, this.key), continuation);
        // The a_2.d() value passes through unchanged. Any other result becomes ss.p_2.a.
        return result == kotlin.coroutines.intrinsics.a_2.d() ? result : ss.p_2.a;
    }
}
