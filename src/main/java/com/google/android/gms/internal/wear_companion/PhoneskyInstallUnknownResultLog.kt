/*
 * Message for a Phonesky install result with an unrecognised resultCode, which it includes.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResult

internal class PhoneskyInstallUnknownResultLog(val result: ActivityResult) : () -> Any {
  override fun invoke(): Any = "Phonesky app install failed, unknown resultCode: ${result.resultCode}"
}
