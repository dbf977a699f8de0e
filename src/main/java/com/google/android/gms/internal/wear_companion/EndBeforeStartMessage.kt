/*
 * Lambda giving the warning text for ending a session that never started.
 */
package com.google.android.gms.internal.wear_companion

internal val EndBeforeStartMessage = { "Attempted to end session before session started." }
