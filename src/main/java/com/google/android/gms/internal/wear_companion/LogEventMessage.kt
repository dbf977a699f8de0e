package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class LogEventMessage(
  private val logger: BaseSetupLogger,
  private val step: SetupStep,
  private val event: zzavl,
  private val eventDetail: zzavm?
) :
  Function0<Any> by {
    /**
     * logger.zzg() is read when invoked; a non-null eventDetail is appended as _detail.
     */
    String.format(
      "Session: %s, Step: %s, Event: %s%s",
      logger.zzg(),
      step,
      event,
      if (eventDetail != null) "_${eventDetail}" else ""
    )
  }
