/*
 * Collects a flow of SettingResult values and hands each one to the owning zzbxs through
 * zzbxs.zzc, one emission at a time.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.protogen.manager.SettingResult;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

final class zzbxp implements FlowCollector {
    final zzbxs zza;

    zzbxp(zzbxs owner) {
        zza = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // emit receives untyped values and casts them, so a flow carrying anything other than
        // SettingResult throws ClassCastException here.
        return zza((SettingResult) value, continuation);
    }

    // Passes the suspension marker through when the owner's update suspends.
    public final Object zza(SettingResult result, Continuation continuation) {
        Object outcome = zzbxs.zzc(zza, result, continuation);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        // When the owner's update completes without suspending, the flow sees Unit.
        return Unit.INSTANCE;
    }
}
