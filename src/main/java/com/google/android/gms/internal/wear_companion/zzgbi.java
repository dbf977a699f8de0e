package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's licenses model (LicensesModelImpl); the SDK component's factory for it implements this. */
public interface zzgbi {
    zzgbj zza();
}
