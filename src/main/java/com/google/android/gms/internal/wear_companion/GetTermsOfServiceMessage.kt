/*
 * Supplies fixed log text marking a getTermsOfService() call.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal object GetTermsOfServiceMessage : Function0<Any?> {
  override fun invoke(): Any? = "getTermsOfService()" as Any?
}
