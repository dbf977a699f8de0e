package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a setup engine (SetupEngineImpl). */
public interface zzenc {
    zzend zza();
}
