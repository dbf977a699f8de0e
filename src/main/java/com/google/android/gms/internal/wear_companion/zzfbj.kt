/*
 * Supplies the log text used when zzfbp's finish() completes the step.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfbj : () -> String {
  override fun invoke(): String = "finishing step from finish()"
}
