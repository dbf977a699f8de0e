/*
 * Message carrying only the resultCode of a failed ActivityResult, built each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResult

internal class FailedResultCodeLog(val result: ActivityResult) : () -> Any {
  override fun invoke(): Any = "failed, resultCode: ${result.resultCode}"
}
