/*
 * Builds a log message carrying the FRP account match result.
 */
package com.google.android.gms.internal.wear_companion

internal class FrpUnlockResultLambda(private val result: AccountMatchResult): () -> Any {
  override fun invoke(): Any {
    return "FRP unlock result: $result"
  }
}
