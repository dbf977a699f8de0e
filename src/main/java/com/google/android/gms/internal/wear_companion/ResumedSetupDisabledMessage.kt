/*
 * A fixed log message stating that the resumed setup feature is disabled.
 */
package com.google.android.gms.internal.wear_companion

internal object ResumedSetupDisabledMessage : Function0<String> {
  override fun invoke(): String {
    return "Resumed setup feature disabled"
  }
}
