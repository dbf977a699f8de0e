package com.google.android.gms.activeunlock

/** Marks the Active Unlock client API and the types it hands out. */
@Retention(AnnotationRetention.BINARY)
annotation class ActiveUnlockMarker
