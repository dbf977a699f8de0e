/*
 * Pairs HTML text with an optional raw string; a null rawFormatString means none was kept.
 */
package com.google.android.gms.internal.wear_companion

data class HtmlAndRawString(
  val htmlFormatString: String,
  val rawFormatString: String?,
)
