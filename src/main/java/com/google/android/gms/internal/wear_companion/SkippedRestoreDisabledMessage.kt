/*
 * Info text logged when the restore step is skipped because restore is disabled.
 */
package com.google.android.gms.internal.wear_companion

internal object SkippedRestoreDisabledMessage : () -> String {
  override fun invoke() = "Skipped: Restore is disabled"
}
