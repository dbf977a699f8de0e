package com.google.android.gms.internal.wear_companion

/**
 * logger.currentSetup is read at invocation, so the dimensions shown are those current then.
 */
internal class UpdatedDimensionsMessage(private val logger: SetupLogger) :
  Function0<Any> by { "Updated dimensions to: ${logger.currentSetup}" }
