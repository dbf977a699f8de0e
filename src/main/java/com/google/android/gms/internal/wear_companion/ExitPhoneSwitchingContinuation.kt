package com.google.android.gms.internal.wear_companion

import result.Result2

internal suspend fun ExitSetupStepImpl.exitPhoneSwitching(): Result2<*, *> {
  // Waits for the send to complete; the result carries no value.
  val send = messageClientReceiver.send(WearMessage.EXIT_PHONE_SWITCHING.getPath(), this)
  return zzapq.zzc(send)
}
