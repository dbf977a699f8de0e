/*
 * Supplies, when invoked, the fixed log text for an exception raised while scanning.
 */
package com.google.android.gms.internal.wear_companion

internal object ScanExceptionMessage : Function0<String> {
  override fun invoke() = "Exception occurred while scanning"
}
