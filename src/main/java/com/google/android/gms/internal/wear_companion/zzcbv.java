/*
 * Interface that exposes a List through zza and a boolean through zzb.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface zzcbv {
    List zza();

    boolean zzb();
}
