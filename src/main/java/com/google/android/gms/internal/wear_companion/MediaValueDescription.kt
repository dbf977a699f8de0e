/*
 * Wraps a MediaValue as a function that returns a label built from its identityHash.
 */
package com.google.android.gms.internal.wear_companion

internal class MediaValueValueDescription(private val mediaValue: MediaValue) : () -> String {
  override fun invoke(): String = "MediaValue@${mediaValue.identityHash}"
}
