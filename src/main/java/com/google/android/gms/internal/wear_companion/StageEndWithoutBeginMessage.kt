/*
 * Deferred warning text naming a step whose end was logged before any beginning.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class StageEndWithoutBeginMessage(private val step: SetupStep) :
  Function0<Any> by { "Attempted to log the end of a stage without first logging the beginning: ${step}" }
