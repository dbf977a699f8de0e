/*
 * Turns gzipped license XML blobs into SystemLicense objects. Each blob fills two maps shared
 * across all blobs: file name to content id, and content id to license text. Files are then
 * grouped by content id and paired with that id's text. Ids with no recorded text are dropped.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import android.util.Xml
import java.util.zip.GZIPInputStream
import org.xmlpull.v1.XmlPullParser

internal class LicenseXmlParser : ListTransformer<ByteArray, SystemLicense> {
  override fun transform(rawLicenses: List<ByteArray>): List<SystemLicense> {
    val fileNameToContentId = hashMapOf<String, String>()
    val contentIdToContent = hashMapOf<String, String>()
    rawLicenses.forEach { parseLicenseXml(it, fileNameToContentId, contentIdToContent) }
    val tag = SystemLicensesExtractor.getTAG()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are split so each piece fits into a single logcat entry.
      "Fetched ${fileNameToContentId.size} files mapped to ${contentIdToContent.size} licenses"
        .chunked(4064 - tag.length)
        .forEach { Log.i(tag, it) }
    }
    return buildLicenses(fileNameToContentId, contentIdToContent)
  }

  /**
   * Joins consecutive text events after the current start tag and stops at the first other event,
   * leaving the parser on that event. An element with no text yields an empty string.
   */
  private fun readText(parser: XmlPullParser): String {
    val result = StringBuilder()
    var eventType = parser.next()
    while (eventType == XmlPullParser.TEXT) {
      result.append(parser.text)
      eventType = parser.next()
    }
    return result.toString()
  }

  private fun buildLicenses(
    fileToContentId: Map<String, String>,
    contentIdToContent: Map<String, String>,
  ): List<SystemLicense> {
    val contentIdToFiles = mutableMapOf<String, MutableList<String>>()
    // Groups files per content id. For example, {a→1, b→1, c→2} with text only for id 1 yields one
    // license for [a, b], and c is dropped by mapNotNull. File order follows hash-map iteration.
    fileToContentId.toList().forEach { (file, contentId) ->
      contentIdToFiles.getOrPut(contentId) { mutableListOf() }.add(file)
    }

    return contentIdToFiles
      .mapNotNull { (contentId, files) ->
        val content = contentIdToContent[contentId]
        content?.let { SystemLicense(content = it, files = files.toList()) }
      }
  }

  private fun parseLicenseXml(
    inputGzippedXml: ByteArray,
    outputFileToContentId: MutableMap<String, String>,
    outputContentIdToContent: MutableMap<String, String>,
  ) {
    val parser = Xml.newPullParser()
    GZIPInputStream(inputGzippedXml.inputStream()).bufferedReader().use { reader ->
      parser.setInput(reader)
      parser.nextTag()
      // Throws unless the first tag is a licenses root, so a blob of any other shape fails the
      // whole transform.
      parser.require(XmlPullParser.START_TAG, "", "licenses")
      val localFileMap = hashMapOf<String, String>()
      val localLicenseMap = hashMapOf<String, String>()
      var eventType = parser.getEventType()
      while (eventType != XmlPullParser.END_DOCUMENT) {
        if (eventType == XmlPullParser.START_TAG) {
          when (parser.getName()) {
            "file-name" -> {
              val licenseId = parser.getAttributeValue("", "contentId")
              if (licenseId.isNotEmpty()) {
                // A file name seen again, in this blob or a later one, overwrites its earlier
                // content id.
                val fileName = readText(parser).trim()
                if (fileName.isNotEmpty()) {
                  localFileMap[fileName] = licenseId
                }
              }
            }
            "file-content" -> {
              val licenseId = parser.getAttributeValue("", "contentId")
              // Only the first text for a content id is kept across all blobs, so later duplicates
              // are never read.
              if (
                licenseId.isNotEmpty() &&
                  !outputContentIdToContent.containsKey(licenseId) &&
                  !localLicenseMap.containsKey(licenseId)
              ) {
                val content = readText(parser)
                if (content.isNotEmpty()) {
                  localLicenseMap[licenseId] = content
                }
              }
            }
          }
        }
        eventType = parser.next()
      }
      // The shared maps are updated only after the whole blob has been read without error.
      outputFileToContentId.putAll(localFileMap)
      outputContentIdToContent.putAll(localLicenseMap)
    }
  }
}
