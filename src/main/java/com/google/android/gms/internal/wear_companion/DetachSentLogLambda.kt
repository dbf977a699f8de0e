/*
 * As a no-argument function, returns fixed log text after a detach request.
 */
package com.google.android.gms.internal.wear_companion

internal object DetachSentLogLambda : () -> String {
  override fun invoke(): String = "Successfully sent detach request"
}
