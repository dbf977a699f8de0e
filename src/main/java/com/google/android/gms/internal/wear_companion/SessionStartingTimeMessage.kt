/*
 * Deferred log text reporting the start time of a setup session.
 */
package com.google.android.gms.internal.wear_companion

internal class SessionStartingTimeMessage(private val startTime: Long) :
  Function0<Any> by { "Starting setup session: $startTime" }
