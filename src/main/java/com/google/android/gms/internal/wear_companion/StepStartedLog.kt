/*
 * Supplies the log message logged when the step starts.
 */
package com.google.android.gms.internal.wear_companion

internal val StepStartedLog: () -> Any? = { "onStepStarted(...)" }
