/*
 * Converts text between HTML and CharSequence. Spanned text goes through Html.toHtml, which keeps
 * its styling. Other text, or Spanned text where toHtml throws NullPointerException, is
 * HTML-escaped line by line and joined with "<br>". The paired variant returns the raw string
 * whenever the escaped path is taken, and null beside real Html.toHtml output.
 */
package com.google.android.gms.internal.wear_companion

import android.text.Html
import android.text.Spanned

object HtmlConverter {
  /** The same conversions called as plain functions, HtmlConverter.toHtmlString(text). */
  @JvmName("htmlOf") fun toHtmlString(text: CharSequence): String = text.toHtmlString()

  /**
   * Java callers see this as htmlAndRawOf.
   */
  @JvmName("htmlAndRawOf") fun toHtmlAndRawString(text: CharSequence) = text.toHtmlAndRawString()

  fun CharSequence.toHtmlAndRawString() =
    if (this is Spanned) {
      try {
        HtmlAndRawString(Html.toHtml(this), rawFormatString = null)
      } catch (e: NullPointerException) {
        // If toHtml fails, fall back to escaped plain lines, e.g. "a<b\nc" becomes "a&lt;b<br>c".
        HtmlAndRawString(this.lines().joinToString(separator = "<br>") { Html.escapeHtml(it) }, this.toString())
      }
    } else {
      val escapedString =
        this.lines()
          .joinToString(separator = "<br>") { Html.escapeHtml(it) }
      HtmlAndRawString(escapedString, this.toString())
    }

  /**
   * Parses HTML back into styled text and trims leading and trailing whitespace from the result.
   */
  @Suppress("DEPRECATION") fun String.fromHtmlString(): CharSequence = Html.fromHtml(this).trim()

  fun CharSequence.toHtmlString(): String =
    if (this is Spanned) {
      try {
        Html.toHtml(this)
      } catch (e: NullPointerException) {
        this.lines().joinToString(separator = "<br>") { Html.escapeHtml(it) }
      }
    } else if (this is String) {
      // Non-Spanned text such as "x\ny" becomes "x<br>y", with characters like < escaped within
      // each line.
      this.lines().joinToString(separator = "<br>") { Html.escapeHtml(it) }
    } else {
      this.lines().joinToString(separator = "<br>") { Html.escapeHtml(it) }
    }
}
