package com.google.android.gms.internal.wear_companion

/**
 * The watch faces data source that the SDK's graph injects into the watch faces model (WatchFacesModelImpl.zzb).
 * The code calls none of its members.
 */
public interface zzgat
