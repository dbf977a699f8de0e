/*
 * Builds a log text naming the changed setup step, using that step's own string form.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange

internal class StepChangedLambda(private val step: SetupStepChange) : () -> String {
  override fun invoke(): String = "onStepChanged: $step"
}
