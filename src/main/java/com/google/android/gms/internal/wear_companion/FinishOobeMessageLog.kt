/*
 * Supplies a log message naming the path of a received message event that asks to finish OOBE.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageEvent

internal class FinishOobeMessageLog(private val event: MessageEvent) : () -> Any? {
  operator override fun invoke(): Any? {
    return "Received message(" + event.getPath() + ") to finish OOBE"
  }
}
