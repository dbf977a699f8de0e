package com.google.android.gms.internal.wear_companion

/** The phone-to-watch time sync the watch connection and phone switching steps start. */
typealias TimeSyncManager = zzfrt
