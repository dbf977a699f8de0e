package com.google.android.gms.internal.wear_companion

/** A call-side action that completes when its work is done (the phone's ringer silenced). */
interface AwaitableCallback {
  suspend fun awaitResult()
}
