/*
 * Supplies log text with the constructor's Boolean appended, so true ends "accepted: true".
 */
package com.google.android.gms.internal.wear_companion

internal class TosConsentsAcceptedLogLambda(private val accepted: Boolean) : () -> String {
  override fun invoke(): String = "TOS activity reports consents accepted: $accepted"
}
