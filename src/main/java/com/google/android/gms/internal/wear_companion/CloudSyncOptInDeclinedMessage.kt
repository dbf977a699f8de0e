/*
 * Supplies the fixed log text for a declined cloud sync opt-in.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal object CloudSyncOptInDeclinedMessage : Function0<Any?> {
  override fun invoke(): Any? = "Cloud sync opt-in declined" as Any?
}
