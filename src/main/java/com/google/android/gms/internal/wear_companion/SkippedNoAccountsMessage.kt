/*
 * Info text logged when the restore step is skipped because no accounts exist.
 */
package com.google.android.gms.internal.wear_companion

internal object SkippedNoAccountsMessage : () -> String {
  override fun invoke() = "Skipped: No accounts transferred"
}
