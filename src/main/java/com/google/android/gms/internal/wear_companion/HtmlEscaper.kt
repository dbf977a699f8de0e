/*
 * A function object that escapes a string with Html.escapeHtml, used as the per-line transform in
 * LicenseHtmlRenderer.
 */
package com.google.android.gms.internal.wear_companion

import android.text.Html

internal object HtmlEscaper : (String) -> String {
    override fun invoke(str: String): String {
        return Html.escapeHtml(str)
    }
}
