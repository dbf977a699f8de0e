/*
 * A stateless object that always returns the same fixed text when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object zzemx : () -> String {
  override fun invoke() = "engine already finished"
}
