/*
 * Wraps a source Flow so that collecting it collects the source into a zzdho built around the
 * caller's collector.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class zzdhp implements Flow {
    final Flow zza;

    public zzdhp(Flow source) {
        this.zza = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        zzdho inverted = new zzdho(collector);
        // The coroutine suspension marker is passed back unchanged so the caller suspends; any
        // other completion result becomes Unit.
        Object result = zza.collect(inverted, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
