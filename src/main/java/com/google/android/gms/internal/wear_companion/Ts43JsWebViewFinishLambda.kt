package com.google.android.gms.internal.wear_companion

import esim.flow.Finished
import esim.flow.sendEvent
import esim.provisioning.PeriodicSchedule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of the `finish` callback of [Ts43JsWebViewCallbackImpl]'s JS object. */
internal class Ts43JsWebViewFinishLambda(
  val minutes: Int,
  val parent: Ts43JsWebViewCallbackImpl,
) : suspend (CoroutineScope) -> Unit {
  /**
   * Zero or negative minutes send Finished(null). For example, 15 minutes becomes
   * PeriodicSchedule(900) seconds.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Convert positive `minutes` to `seconds` and send them with the Finished event.
    parent.eventChannel.sendEvent(
      Finished(
        if (minutes > 0) PeriodicSchedule(TimeUnit.MINUTES.toSeconds(minutes.toLong())) else null
      )
    )
  }
}
