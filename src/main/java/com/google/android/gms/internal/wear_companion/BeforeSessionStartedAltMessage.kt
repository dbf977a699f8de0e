/*
 * Lambda yielding the warning text for logging before a session starts.
 */
package com.google.android.gms.internal.wear_companion

internal val BeforeSessionStartedAltMessage = { "Attempted to log before session started." }
