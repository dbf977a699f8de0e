/*
 * Debug message for a GMS ActivityResult that prints the result, its Intent and that Intent's
 * extras, all null-safe.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

internal class GmsActivityResultLog(val result: ActivityResult) : () -> Any {
  override fun invoke(): Any {
    val data: Intent? = result.data
    val extras: Bundle? = data?.extras
    return "GMS activityResult: $result, data: $data, extras: $extras"
  }
}
