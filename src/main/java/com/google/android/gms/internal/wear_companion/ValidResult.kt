/*
 * Holds a matched contact's optional name and label along with its integer type.
 */
package com.google.android.gms.internal.wear_companion

public data class ValidResult(
  public val contactName: String?,
  public val contactLabel: String?,
  public val contactType: Int,
) : ValidationResult()
