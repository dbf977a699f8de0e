/*
 * Returns a fixed log text saying the account step finished or was skipped.
 */
package com.google.android.gms.internal.wear_companion

internal object AccountStepDoneLambda : () -> String {
  override fun invoke(): String = "AccountStep finished or skipped"
}
