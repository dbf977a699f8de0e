/*
 * Lambda returning the warning text for use when neither a session nor steps have started.
 */
package com.google.android.gms.internal.wear_companion

internal val NoSessionOrStepsMessage = { "No session or steps has been initiated" }
