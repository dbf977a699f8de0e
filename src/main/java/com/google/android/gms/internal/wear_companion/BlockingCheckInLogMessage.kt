/*
 * Supplies, as a lambda, the log text for starting to block on a check-in update.
 */
package com.google.android.gms.internal.wear_companion

private val BlockingCheckInLogMessage = { "Start blocking for check in update" }
