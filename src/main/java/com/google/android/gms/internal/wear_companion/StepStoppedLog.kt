/*
 * Supplies the log message logged when the step stops.
 */
package com.google.android.gms.internal.wear_companion

internal val StepStoppedLog: () -> Any? = { "onStepStopped()" }
