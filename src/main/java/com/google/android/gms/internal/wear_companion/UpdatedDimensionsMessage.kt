package com.google.android.gms.internal.wear_companion

/**
 * logger.zzk() is read at invocation, so the dimensions shown are those current then.
 */
internal class UpdatedDimensionsMessage(private val logger: BaseSetupLogger) :
  Function0<Any> by { "Updated dimensions to: ${logger.zzk()}" }
