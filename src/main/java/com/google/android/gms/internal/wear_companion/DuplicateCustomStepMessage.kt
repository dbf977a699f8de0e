/*
 * When invoked, builds a log line naming a StepType that was found more than once among the custom
 * steps.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.StepType

internal class DuplicateCustomStepMessage(
  private val stepType: StepType
) : Function0<String> {
  override fun invoke(): String {
    return "Duplicate custom step found: customStepType: $stepType"
  }
}
