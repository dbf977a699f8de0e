/*
 * Warning text logged when the watch Android ID reads zero, just before the step is skipped.
 */
package com.google.android.gms.internal.wear_companion

internal object AndroidIdNotReadyLog : () -> Any {
  override fun invoke(): Any = "Android Id not available yet, skipping step."
}
