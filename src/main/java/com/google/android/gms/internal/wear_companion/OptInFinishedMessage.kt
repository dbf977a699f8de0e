/*
 * Supplies fixed log text saying that the opt-in work has finished.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal object OptInFinishedMessage : Function0<Any?> {
  override fun invoke(): Any? = "Finished opting-in" as Any?
}
