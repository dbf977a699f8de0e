/*
 * Info text logged when the style configuration fetch succeeds.
 */
package com.google.android.gms.internal.wear_companion

internal object StyleConfigRetrievedLog : () -> Any {
  override fun invoke(): Any = "Successfully retrieved style configuration"
}
