package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's BatteryStatisticsClient. */
public interface zzbao {
    zzbap zza();
}
