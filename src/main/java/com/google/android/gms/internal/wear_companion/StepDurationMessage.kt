/*
 * Deferred step-duration log text, where the step view is built only when the text is invoked and
 * a null duration prints as null.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class StepDurationMessage(
  private val logger: SetupLogger,
  private val step: SetupStep,
  duration: Long?
) : Function0<Any> by { "log step duration, ${logger.stepCounterFactory.createStepView(step)}, duration: ${duration}" }
