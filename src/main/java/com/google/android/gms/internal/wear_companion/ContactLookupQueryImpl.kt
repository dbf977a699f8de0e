/*
 * Looks up contact details for the caller of a telecom Call, gated by
 * CallBridgingConfiguration.contactLookupEnabled. getSession reports whether lookup is enabled, as
 * STARTED or NOT_STARTED. tryStartQuery takes the number from the call handle and runs
 * executeQuery on the IO dispatcher under a 100 ms timeout. executeQuery turns the first
 * phone-lookup row into a ValidResult. A disabled lookup, a missing number, a timeout, no matching
 * row or any exception all return IdleCallState.INSTANCE.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import android.util.Log
import app.style.CallBridgingConfiguration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ContactLookupQueryImpl(private val callBridgingConfiguration: CallBridgingConfiguration, private val ioCoroutineDispatcher: IoDispatcherHolder) : CallHandler {

  override fun getSession(): PreQueryResult {
    val enabled = callBridgingConfiguration.contactLookupEnabled()
    return PreQueryResult(enabled, if (enabled) SyncStatus.STARTED else SyncStatus.NOT_STARTED)
  }

  override suspend fun tryStartQuery(call: Call, contentResolver: ContentResolver): ContactResult {
    if (!callBridgingConfiguration.contactLookupEnabled()) {
      return IdleCallState.INSTANCE
    }

    // For a handle such as tel:123 the scheme-specific part is 123; a null details or handle
    // returns the idle state without querying.
    val number = call.details?.handle?.schemeSpecificPart ?: return IdleCallState.INSTANCE
    return try {
      // If the timeout fires, withTimeout throws TimeoutCancellationException, which is caught
      // here so callers get the idle state instead of a cancellation.
      withTimeout(TIMEOUT) {
          executeQuery(number, contentResolver)
      }
    } catch (e: TimeoutCancellationException) {
      IdleCallState.INSTANCE
    }
  }

  private suspend fun executeQuery(
    number: String,
    contentResolver: ContentResolver
  ): ContactResult {
    // The content query blocks, so it runs on the injected IO dispatcher rather than the caller's
    // context.
    return withContext(ioCoroutineDispatcher.dispatcher) {
      try {
        val phoneLookupUri =
          Uri.withAppendedPath(ContactsContract.PhoneLookup.ENTERPRISE_CONTENT_FILTER_URI, number)
        val contactLookupCursor = contentResolver.query(
          phoneLookupUri, PROJECTION, null, null, null
        )
        // use closes the cursor on every path, including when query returns null; only the first
        // row is read, and an empty cursor falls through to the idle state.
        contactLookupCursor.use { if (contactLookupCursor != null && contactLookupCursor.moveToFirst()) {
          // A missing column makes getColumnIndexOrThrow throw, which the catch below turns into
          // the idle state.
          val nameIndex = contactLookupCursor.getColumnIndexOrThrow(DISPLAY_NAME)
          val labelIndex = contactLookupCursor.getColumnIndexOrThrow(LABEL)
          val typeIndex = contactLookupCursor.getColumnIndexOrThrow(TYPE)
          val displayNameResult = contactLookupCursor.getString(nameIndex)
          val typeResult = contactLookupCursor.getInt(typeIndex)
          val labelResult = contactLookupCursor.getString(labelIndex)
          val result = ValidResult(displayNameResult, labelResult, typeResult)
          val tag = ContactLookupLogging.getTag()
          if (Log.isLoggable(tag, Log.INFO)) {
            // Split long messages into chunks that fit in a single log entry.
            "Contact lookup result for current caller : $result".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
          }
          result
        } else {
          val tag = ContactLookupLogging.getTag()
          if (Log.isLoggable(tag, Log.WARN)) {
            "No contact info for current caller".chunked(4064 - tag.length).forEach { Log.w(tag, it) }
          }
          IdleCallState.INSTANCE
        } }
      } catch (e: Exception) {
        val tag = ContactLookupLogging.getTag()
        if (Log.isLoggable(tag, Log.ERROR)) {
          "Failed to query contact details for current caller".chunked(4064 - tag.length).forEach { Log.e(tag, it, e) }
        }
        IdleCallState.INSTANCE
      }
    }
  }

  companion object {
    private val TIMEOUT = 100.toDuration(DurationUnit.MILLISECONDS)

    private const val DISPLAY_NAME = "display_name"
    private const val TYPE = "type"
    private const val LABEL = "label"

    /**
     * The order of columns does not matter, because indices are looked up by name.
     */
    private val PROJECTION = arrayOf(
      DISPLAY_NAME,
      TYPE,
      LABEL
    )

  }
}
