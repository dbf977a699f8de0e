/*
 * Lambda giving the warning text when no session or step has begun.
 */
package com.google.android.gms.internal.wear_companion

internal val NoSessionOrStepsAltMessage = { "No session or steps has been initiated" }
