/*
 * Lambda returning the warning text for any log attempt made before a session started.
 */
package com.google.android.gms.internal.wear_companion

internal val BeforeSessionStartedMessage = { "Attempted to log before session started." }
