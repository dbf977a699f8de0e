/*
 * Supplies a log message showing a possible detach's Result2 value in its string form.
 */
package com.google.android.gms.internal.wear_companion

import result.Result2

internal class DetachResultLog(private val value: Result2<*, *>) : () -> Any? {
  operator override fun invoke(): Any? {
    return "Maybe detach result: " + value
  }
}
