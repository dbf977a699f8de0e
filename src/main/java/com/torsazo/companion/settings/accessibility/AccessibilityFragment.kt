/*
 * Shows the watch's magnification, TalkBack and font scale settings as preferences and writes user
 * changes back through the base fragment's bind helpers. Preferences are looked up in
 * onCreatePreferences but bound to their watch settings only in onViewCreated, after the view
 * exists. onPreferenceChange handles each key itself. TalkBack needs a confirmation dialog before
 * it is turned on, and font scale is written as a float parsed from the list entry.
 */
package com.torsazo.companion.settings.accessibility

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.clockwork.api.common.settings.AccessibilityApi
import com.google.android.clockwork.api.common.settings.DisplayApi
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceXml
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import settingsbase.WatchSettingsFragment

class AccessibilityFragment : WatchSettingsFragment(), Preference.OnPreferenceChangeListener {

  private lateinit var magnificationSp: SwitchPreferenceCompat
  private lateinit var talkbackSp: SwitchPreferenceCompat
  private lateinit var fontScaleSp: ListPreference

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    addPreferencesFromResource(ResourceXml.ACCESSIBILITY_PREFERENCES)

    // The !! throws if the preference XML lacks any of these keys; the lateinit fields are read by
    // every later callback.
    magnificationSp = findPreference("magnification_setting")!!
    talkbackSp = findPreference("talkback_setting")!!
    fontScaleSp = findPreference("font_scale")!!

    magnificationSp.onPreferenceChangeListener = this
    talkbackSp.onPreferenceChangeListener = this
    fontScaleSp.onPreferenceChangeListener = this
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindBooleanSetting(magnificationSp, AccessibilityApi.SETTING_MAGNIFICATION)
    bindBooleanSetting(talkbackSp, AccessibilityApi.SETTING_TALKBACK_ENABLED)
    bindFloatSetting(fontScaleSp, DisplayApi.SETTING_FONT_SCALE) { onFontScaleUpdated(it) }
  }

  // Watch-specific settings

  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    when (preference.key) {
      "magnification_setting" -> {
        val enabled = (newValue as Boolean)
        bindSwitchPreference(magnificationSp, AccessibilityApi.SETTING_MAGNIFICATION, enabled)
        return true
      }

      "talkback_setting" ->
        if (newValue as Boolean) {
          MaterialAlertDialogBuilder(requireContext())
              .setTitle(getString(ProfileStrings.talkbackTitle))
              .setMessage(Html.fromHtml(getString(ProfileStrings.talkbackMessage), 0))
              .setPositiveButton(ProfileStrings.positiveButton) { di, which ->
                onTalkbackConfirmed(di, which)
              }
              .setNegativeButton(ProfileStrings.negativeButton) { di, which ->
                onTalkbackCancelled(di, which)
              }
              .setCancelable(true)
              .show()
        } else {
          talkbackSp.isChecked = false
          bindSwitchPreference(talkbackSp, AccessibilityApi.SETTING_TALKBACK_ENABLED, false)
        }

      "font_scale" -> {
        // The list entry value is text, so for example "1.15" becomes 1.15f; a non-numeric entry
        // throws NumberFormatException.
        val scale = newValue.toString().toFloat()
        bindFloatPreference(fontScaleSp, DisplayApi.SETTING_FONT_SCALE, scale) {
          onFontScaleSelected(scale, it)
        }
      }
    }

    return false
  }

  private fun onTalkbackConfirmed(di: DialogInterface, which: Int) {
    talkbackSp.isChecked = true
    bindSwitchPreference(talkbackSp, AccessibilityApi.SETTING_TALKBACK_ENABLED, true)
  }

  private fun onTalkbackCancelled(di: DialogInterface, which: Int) {
    // No-op
  }

  /**
   * confirmedScale from the write callback is ignored; the list shows the requested scale whatever
   * value comes back.
   */
  private fun onFontScaleSelected(requestedScale: Float, confirmedScale: Float?) {
    // Refresh the fontScaleSp value to what the user just requested.
    fontScaleSp.value = requestedScale.toString()
  }

  /**
   * A null scale is turned into the text "null" by toString and stored as the list value.
   */
  private fun onFontScaleUpdated(newScale: Float?) {
    // Refresh the fontScaleSp text value to show the currently-selected
    // font scale in the UI.
    fontScaleSp.value = newScale.toString()
  }
}
