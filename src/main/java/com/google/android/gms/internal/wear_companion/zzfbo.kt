/*
 * Supplies the log text used when zzfbp's skip() finishes the step.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfbo : () -> String {
  override fun invoke(): String = "skipping step"
}
