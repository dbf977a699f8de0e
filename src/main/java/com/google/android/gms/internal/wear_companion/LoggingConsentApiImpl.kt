/*
 * Keeps a Boolean consent value in a BehaviorSubjectState, taken from a phone-wide global setting.
 * The value starts from one read of that setting. One content observer for the setting's URI is
 * registered when the state's listener-added callback runs and unregistered when its
 * listener-removed callback runs.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import android.util.Log

/**
 * Implementation of [LoggingConsentApi] interface, which tracks the phone's usage and diagnostic
 * consent.
 */
class LoggingConsentApiImpl(private val context: Context) : LoggingConsentApi {
  private val consentState: BehaviorSubjectState<Boolean> = BehaviorSubjectState(
    onListenerAdded = { startListening() },
    onListenerRemoved = { stopListening() },
    initialValue = isConsentEnabled
  )

  /**
   * One shared instance, so unregistering removes exactly the observer that was registered.
   */
  private val settingsObserver: ContentObserver = SettingsContentObserver(this)

  private fun startListening() {
    val tag = LOG_TAG
    if (Log.isLoggable(tag, Log.DEBUG)) {
      // Splits the message into pieces of at most 4064 minus the tag length; with a 26-character
      // tag that is 4038, so this message logs as one piece.
      for (chunk in "Start listening to phone's usage and diagnostic consent".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    context.contentResolver.registerContentObserver(
      Settings.Global.getUriFor("multi_cb"),
      true /* notifyForDescendants */,
      settingsObserver,
    )
  }

  private fun stopListening() {
    val tag = LOG_TAG
    if (Log.isLoggable(tag, Log.DEBUG)) {
      for (chunk in "Stop listening to phone's usage and diagnostic consent".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    context.contentResolver.unregisterContentObserver(settingsObserver)
  }

  /**
   * Computed on each read, with no cached field; only the stored integer 1 counts as consent, so 0
   * or 2 give false.
   */
  private val isConsentEnabled: Boolean
    get() {
      return try {
        Settings.Global.getInt(context.contentResolver, "multi_cb") == 1
      } catch (e: Settings.SettingNotFoundException) {
        val tag = LOG_TAG
        if (Log.isLoggable(tag, Log.WARN)) {
          for (chunk in "Phone usage and diagnostic consent does not exist!".chunked(4064 - tag.length)) {
            Log.w(tag, chunk)
          }
        }
        // A missing setting makes getInt throw, which is reported as no consent.
        false
      }
    }

  companion object {
    private val LOG_TAG: String =
      LogFlags.truncateTag("CompanionLoggingConsentApi").also { TagValidator.validateTag(it) }
  }
}
