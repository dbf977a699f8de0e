package com.google.android.gms.internal.wear_companion

class LicenseHtmlRenderer {
    /**
     * Each line is escaped and the lines are joined with <br> inside the pre block. For example,
     * "a<b\nc" becomes "a&lt;b<br>c", and an empty license leaves the pre empty.
     */
    fun renderLicense(license: String): String {
        return "<html>\n  <head>\n    <style type=\"text/css\">\n      body { padding: 0; font-family: sans-serif; }\n      .same-license { background-color: #eeeeee; padding: 10px; }\n      .label { font-weight: bold; }\n      .file-list { margin-left: 1em; color: blue; }\n    </style>\n  </head>\n  <body topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\">\n    <table cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n      <tr>\n      <td class=\"same-license\">\n        <pre class=\"license-text\">\n" + license.lines().joinToString("<br>", transform = HtmlEscaper) + "\n        </pre><!-- license-text -->\n      </td></tr><!-- same-license -->\n    </table>\n  </body>\n</html>"
    }
}
