/*
 * Lambda giving the warning text for starting a session while one is already running.
 */
package com.google.android.gms.internal.wear_companion

internal val SessionAlreadyStartedMessage = { "Starting a new session when session already started." }
