package com.google.android.gms.internal.wear_companion;

/** Injects a watch's licenses data item fetcher; the fetcher looks it up in the SDK's component. */
public interface zzgaz extends ValueSink<Object> {
}
