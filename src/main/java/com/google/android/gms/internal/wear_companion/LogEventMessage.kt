package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

internal class LogEventMessage(
  private val logger: SetupLogger,
  private val step: SetupStep,
  private val event: StepLifecycle,
  private val eventDetail: StepResult?
) :
  Function0<Any> by {
    /**
     * logger.timestamp is read when invoked; a non-null eventDetail is appended as _detail.
     */
    String.format(
      "Session: %s, Step: %s, Event: %s%s",
      logger.timestamp,
      step,
      event,
      if (eventDetail != null) "_${eventDetail}" else ""
    )
  }
