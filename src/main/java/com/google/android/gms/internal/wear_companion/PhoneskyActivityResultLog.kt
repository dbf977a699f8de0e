/*
 * Message for a Phonesky ActivityResult that prints the result, its Intent and the extras, which
 * are null when there is no data.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

internal class PhoneskyActivityResultLog(val result: ActivityResult) : () -> Any {
  override fun invoke(): Any {
    val data: Intent? = result.data
    val extras: Bundle? = data?.extras
    return "Phonesky activityResult: $result, data: $data, extras: $extras"
  }
}
