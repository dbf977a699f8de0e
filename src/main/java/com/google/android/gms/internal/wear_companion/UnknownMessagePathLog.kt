/*
 * Supplies a log message naming the path of a message event whose path is not recognised.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageEvent

internal class UnknownMessagePathLog(private val event: MessageEvent) : () -> Any? {
  operator override fun invoke(): Any? {
    return "Unknown message event path: " + event.getPath()
  }
}
