/*
 * Builds log text for accepted terms that lists the optional terms, using the list's string form
 * when invoked.
 */
package com.google.android.gms.internal.wear_companion

@Suppress("USELESS_CAST")
internal class OptionalTermsAcceptedMessage(val optionalTerms: List<OptionalTerm>) : Function0<Any?> {
  override fun invoke(): Any? {
    val p0 = optionalTerms as Any?
    return "Terms of service accepted. Optional terms accepted: $p0"
  }
}
