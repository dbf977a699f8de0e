package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

/** The setup logger's debug line for one logged step event, built only when it is printed. */
internal class LogEventMessage(
    private val setupLogger: SetupLogger,
    private val step: SetupStep,
    private val stepState: StepLifecycle,
    private val stepResult: StepResult?,
) : Function0<Any> by { "Logging $step $stepState $stepResult (session ${setupLogger.timestamp})" }

/** The setup logger's line for a step that finished successfully after its timer started. */
internal class StepDurationMessage(
    private val setupLogger: SetupLogger,
    private val step: SetupStep,
    private val duration: Long?,
) : Function0<Any> by { "Step $step finished in session ${setupLogger.timestamp}: ${duration ?: "timer stopped"}" }

/** The setup logger's line after its dimensions were replaced. */
internal class UpdatedDimensionsMessage(private val setupLogger: SetupLogger) :
    Function0<Any> by { "Updated setup dimensions: ${setupLogger.currentSetup?.setup}" }
