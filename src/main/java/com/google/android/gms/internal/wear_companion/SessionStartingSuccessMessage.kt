/*
 * Deferred log text reporting whether starting a setup session succeeded.
 */
package com.google.android.gms.internal.wear_companion

internal class SessionStartingSuccessMessage(private val success: Boolean) :
  Function0<Any> by { "Starting setup session, success: $success" }
