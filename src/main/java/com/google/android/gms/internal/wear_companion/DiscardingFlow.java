package com.google.android.gms.internal.wear_companion;

public final class DiscardingFlow implements tt.b_2 {
    final tt.b_2 upstream;

    public DiscardingFlow(tt.b_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(tt.c_2 collector, xs.a_2 continuation) {
        TetherEmitter tetherEmitter = new TetherEmitter(collector);
        Object result = this.upstream.collect(tetherEmitter, continuation);
        return result == kotlin.coroutines.intrinsics.a_2.d() ? result : ss.p_2.a;
    }
}
