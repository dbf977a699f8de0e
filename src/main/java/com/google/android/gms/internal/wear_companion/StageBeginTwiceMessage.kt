/*
 * Deferred warning text naming a step whose beginning was logged twice without an end.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class StageBeginTwiceMessage(private val step: SetupStep) :
  Function0<Any> by { "Attempted to log the beginning of a stage twice without logging an end: ${step}" }
