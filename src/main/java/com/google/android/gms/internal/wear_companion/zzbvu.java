/*
 * Builds a list of nineteen zzbva values, each made by passing one class's zza field to zzbvz.zza.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public final class zzbvu {
    /**
     * A new list is built on each call, in the written order: zzbvl through zzbvt first, then
     * zzbvb through zzbvk.
     */
    public static final List zza() {
        return kotlin.collections.CollectionsKt.listOf(new zzbva[]{zzbvz.zza(zzbvl.zza), zzbvz.zza(zzbvm.zza), zzbvz.zza(zzbvn.zza), zzbvz.zza(zzbvo.zza), zzbvz.zza(zzbvp.zza), zzbvz.zza(zzbvq.zza), zzbvz.zza(zzbvr.zza), zzbvz.zza(zzbvs.zza), zzbvz.zza(zzbvt.zza), zzbvz.zza(zzbvb.zza), zzbvz.zza(zzbvc.zza), zzbvz.zza(zzbvd.zza), zzbvz.zza(zzbve.zza), zzbvz.zza(zzbvf.zza), zzbvz.zza(zzbvg.zza), zzbvz.zza(zzbvh.zza), zzbvz.zza(zzbvi.zza), zzbvz.zza(zzbvj.zza), zzbvz.zza(zzbvk.zza)});
    }
}
