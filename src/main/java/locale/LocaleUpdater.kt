/*
 * Keeps the shared supportedLocales setting equal to the device's current locale list, as the
 * LocaleUpdater whose zza LocaleConnectionListener launches on capability changes. zza reads the
 * system locales and fetches the stored setting. It writes and logs only when the two differ.
 */
package locale

import android.content.Context
import android.util.Log
import androidx.core.os.ConfigurationCompat
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.LocaleUpdater
import app.companion.LocaleSetting
import app.companion.StringSetting
import app.settings.SettingManager

/**
 * Updates the supported locales setting to the device's current locales.
 */
public class LocaleUpdaterImpl(
  private val context: Context,
  private val settingManager: SettingManager,
) : LocaleUpdater {
  companion object {
    private val TAG: String = LogFlags.truncateTag("LocaleUpdater")

    init {
      TagValidator.validateTag(TAG)
    }
  }

  override suspend fun zza() {
    // Tags are joined in locale-list order, for example "en-US,fr-FR", so the same locales in a
    // different order count as a change.
    val systemLocales =
      ConfigurationCompat.getLocales(context.resources.configuration).toLanguageTags()
    // A missing value yields null, which never matches, so the update goes ahead.
    val setting: StringSetting? =
      settingManager.fetchShared(LocaleSetting.supportedLocales).await().value
        as StringSetting?
    if (setting?.value == systemLocales) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        for (chunk in
          "Skipping locale update, already up to-date: $systemLocales".chunked(4064 - TAG.length)) {
          Log.d(TAG, chunk)
        }
      }
      // Returning here skips the shared write entirely.
      return
    }

    val updatedSetting = StringSetting.newBuilder().apply { setValue(systemLocales) }.build()
    // The result is only logged, not acted on.
    val result =
      settingManager.setShared(LocaleSetting.supportedLocales, updatedSetting).await()
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (chunk in
        "Locales updated to: $systemLocales, success: $result".chunked(4064 - TAG.length)) {
        Log.i(TAG, chunk)
      }
    }
  }
}
