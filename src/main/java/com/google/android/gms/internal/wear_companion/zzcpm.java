package com.google.android.gms.internal.wear_companion;

/** The internal APIs handed to CompanionInternalApiModel at start. */
public interface zzcpm {
    Object zzb();

    Object zzc();

    Object zzd();

    Object zzbc();
}
