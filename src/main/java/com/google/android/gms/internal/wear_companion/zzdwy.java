package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of the phone restore's receiver (PhoneSwitchingReceiver). */
public interface zzdwy {
    zzdwz zza();
}
