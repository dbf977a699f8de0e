package com.google.android.gms.internal.wear_companion;

/** Members injector of the watch device info model (WatchDeviceInfoModelImpl). */
public interface zzfry extends ValueSink<Object> {
}
