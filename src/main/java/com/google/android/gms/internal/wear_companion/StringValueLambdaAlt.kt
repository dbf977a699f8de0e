/*
 * Holds a string and returns it unchanged on every call, as a supplier.
 */
package com.google.android.gms.internal.wear_companion

internal class StringValueLambdaAlt(private val message: String) : () -> String {
  override fun invoke(): String = message
}
