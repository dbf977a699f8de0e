/*
 * Lambda giving the log text recorded after a setup session ends.
 */
package com.google.android.gms.internal.wear_companion

internal val SessionEndedMessage = { "Ended session" }
