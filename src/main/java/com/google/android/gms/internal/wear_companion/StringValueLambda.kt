/*
 * Wraps a message string as a supplier that returns it unchanged.
 */
package com.google.android.gms.internal.wear_companion

internal class StringValueLambda(private val message: String) : () -> String {
  override fun invoke(): String = message
}
