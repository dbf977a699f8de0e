/*
 * Supplies fixed log text saying the terms were declined and setup is aborting.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal object TermsDeclinedMessage : Function0<Any?> {
  override fun invoke(): Any? = "Terms of Service declined, aborting" as Any?
}
