/*
 * As a no-argument function, returns fixed log text for the supervised restore-skipped send.
 */
package com.google.android.gms.internal.wear_companion

internal object RestoreSkipSentLogLambda : () -> String {
  override fun invoke(): String = "Sending restore skipped for Supervised child mode."
}
