package com.google.android.gms.internal.wear_companion;

/** Injects a watch's BatteryStatisticsClient; WatchApiImpl looks it up in the SDK's component. */
public interface zzbap extends ValueSink<Object> {
}
