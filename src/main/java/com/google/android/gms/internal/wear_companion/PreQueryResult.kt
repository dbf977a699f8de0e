/*
 * Pairs a public query-enabled flag with a private query status.
 */
package com.google.android.gms.internal.wear_companion

public data class PreQueryResult(
  public val queryEnabled: Boolean,
  private val queryStatus: QueryStatus,
)
