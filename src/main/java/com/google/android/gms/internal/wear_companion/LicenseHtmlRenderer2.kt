/*
 * Renders licenses as a single HTML page: a table of contents listing every file, then one table
 * row per license with its file names and raw text. Each file link reaches its license's row
 * through an id built from that license's position in the input list.
 */
package com.google.android.gms.internal.wear_companion

internal class LicenseHtmlRenderer2 : ListJoiner<SystemLicense> {
  override fun join(systemLicenses: List<SystemLicense>): String {
    // Flattens the input to one entry per file, so a license covering two files yields two
    // table-of-contents links.
    val rawData =
      systemLicenses
        .map { systemLicense -> systemLicense.files.map { FileLicense(it, systemLicense) } }
        .flatten()
    val sortedRawData = rawData.sortedWith(SortOrderComparator())
    // Keys are compared by data-class equality, so two identical licenses share one index and the
    // later position wins. Example: [A(f1, f2), B(g)] gives A→0 and B→1, so f1 and f2 link to #id0
    // and g links to #id1.
    val indexes =
      systemLicenses.mapIndexed { index, systemLicense -> systemLicense to index }.toMap()
    return buildString {
      append(
        """<html>
  <head>
    <style type="text/css">
      body { padding: 0; font-family: sans-serif; }
      .same-license { background-color: #eeeeee;
                      border-top: 20px solid white;
                      padding: 10px; }
      .label { font-weight: bold; }
      .file-list { margin-left: 1em; color: blue; }
    </style>
  </head>
  <body topmargin="0" leftmargin="0" rightmargin="0" bottommargin="0">
    <div class="toc">
      <ul>
"""
      )
      sortedRawData.forEach { data ->
        val indexAttr = indexes[data.systemLicense]
        val fileName = data.fileName
        append(
          """
          <li><a href="#id$indexAttr">$fileName</a></li>
          
        """
            .trimIndent()
        )
      }
      append(
        """   </ul>
</div>
<!-- table of contents -->
<table cellpadding="0" cellspacing="0" border="0">"
"""
      )
      systemLicenses.forEach { systemLicense ->
        val index = indexes[systemLicense]
        append(
          """
            <tr id="id$index"><td class="same-license">
            <div class="label">Notices for file(s):</div>
            <div class="file-list">
            
          """
            .trimIndent()
        )
        systemLicense.files.forEach { append("${it} <br/>\n") }
        append(
          """</div><!-- file-list -->
<pre class="license-text">
"""
        )
        append(systemLicense.content)
        append("\n")
        append(
          """</pre><!-- license-text -->
</td></tr><!-- same-license -->
"""
        )
      }
      append(
        """    </table>
  </body>
</html>"""
      )
    }
  }
}
