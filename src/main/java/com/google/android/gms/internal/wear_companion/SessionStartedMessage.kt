/*
 * Lambda giving the log text recorded once a setup session starts.
 */
package com.google.android.gms.internal.wear_companion

internal val SessionStartedMessage = { "Started setup session" }
