/*
 * Builds the debug log text for a cloud sync opt-in result, forming the string only when invoked.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal class CloudSyncOptInResultMessage(val cloudSyncOptIn: Boolean) : Function0<Any?> {
  override fun invoke(): Any? {
    val p0 = cloudSyncOptIn as Any?
    return "Cloud sync opt-in result: $p0"
  }
}
