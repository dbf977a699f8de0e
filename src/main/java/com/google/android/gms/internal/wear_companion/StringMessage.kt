/*
 * Wraps a fixed string as a function that returns it unchanged on every call.
 */
package com.google.android.gms.internal.wear_companion

internal class StringMessage(private val message: String) : () -> String {
  override fun invoke() = message
}
