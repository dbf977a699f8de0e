/*
 * Gzips two license XML blobs, parses them together into licenses and renders them as HTML.
 */
package licenses

import com.google.android.gms.internal.wear_companion.LicenseHtmlRenderer2
import com.google.android.gms.internal.wear_companion.LicenseXmlParser
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemLicensesTest {
  /**
   * use closes the gzip stream, writing its trailer, before the bytes are read out.
   */
  private fun gzip(xml: String): ByteArray =
    ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(xml.toByteArray()) } }.toByteArray()

  @Test
  fun licencesFromSeveralBlobsKeepTheFirstTextAndDropIdsWithoutOne() {
    val first =
      """<licenses><file-name contentId="1">lib/a.so</file-name><file-content contentId="1">MIT text</file-content></licenses>"""
    val second =
      """<licenses><file-name contentId="1">lib/b.so</file-name><file-content contentId="1">other</file-content>""" +
        """<file-name contentId="2">lib/c.so</file-name></licenses>"""

    // Both blobs reuse contentId 1; id 2 has a file name but no content.
    val licenses = LicenseXmlParser().transform(listOf(gzip(first), gzip(second)))

    // Id 2 is dropped for lacking text, leaving one license.
    assertEquals(1, licenses.size)
    // The first blob's text wins over "other".
    assertEquals("MIT text", licenses[0].content)
    // The file names under id 1 from both blobs merge into that one license.
    assertEquals(setOf("lib/a.so", "lib/b.so"), licenses[0].files.toSet())
    val html = LicenseHtmlRenderer2().join(licenses)
    assertTrue(html.contains("lib/a.so") && html.contains("MIT text"))
  }
}
