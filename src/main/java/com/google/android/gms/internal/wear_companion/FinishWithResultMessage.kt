/*
 * Builds log text from an activity result's code and a support flag only when invoked, e.g.
 * "finish with result: -1, isResultCodeSupported: true".
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResult

internal class FinishWithResultMessage(
  private val result: ActivityResult,
  private val isResultCodeSupported: Boolean,
) : () -> String {
  override fun invoke(): String =
    "finish with result: ${result.resultCode}, isResultCodeSupported: $isResultCodeSupported"
}
