/*
 * Builds the privacy settings screen from an XML resource, connecting one switch to the calendar
 * sync setting and three entries to click actions. onCreatePreferences must run first, since it
 * fills the lateinit fields that onViewCreated and both listener callbacks read. The fragment is
 * itself the change and click listener and dispatches on preference key.
 */
package com.torsazo.companion.settings.privacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.ui.hilt.HiltPreferenceFragment
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi
import com.torsazo.companion.settings.ResourceXml

public class PrivacyFragment : HiltPreferenceFragment(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    private lateinit var privacyCalendarSync: SwitchPreferenceCompat

    private lateinit var privacySystemPrivacySettings: Preference

    private lateinit var privacyWearOsTos: Preference

    private lateinit var privacyWearOsPolicy: Preference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(ResourceXml.privacySettings)

        // The !! makes a key missing from the XML fail here with a NullPointerException instead of
        // leaving a lateinit field unset, and T is inferred from the field being assigned.
        fun <T : Preference> find(key: String): T = findPreference(key)!!

        privacyCalendarSync = find("privacyCalendarSync")
        privacySystemPrivacySettings = find("privacySystemPrivacySettings")
        privacyWearOsTos = find("privacyWearOsTos")
        privacyWearOsPolicy = find("privacyWearOsPolicy")
        privacyCalendarSync.onPreferenceChangeListener = this
        privacySystemPrivacySettings.onPreferenceClickListener = this
        privacyWearOsTos.onPreferenceClickListener = this
        privacyWearOsPolicy.onPreferenceClickListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until the view exists and pairs the switch with the calendar sync setting
        // key.
        bindBooleanSetting(privacyCalendarSync, SyncApi.SETTING_CALENDAR_SYNC)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast runs before the key check, so it relies on only Boolean-valued preferences
        // being routed here; only the calendar switch is registered for changes.
        val enabled = newValue as Boolean
        when (preference.key) {
            "privacyCalendarSync" -> {
                bindSwitchPreference(privacyCalendarSync, SyncApi.SETTING_CALENDAR_SYNC, enabled)
            }
        }
        // Returning true lets the preference keep the new value.
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "privacySystemPrivacySettings" -> {
                // This entry opens no page itself and instead asks the consent API from the view
                // model to request consents.
                val api: PrivacyConsentApi = viewModel.getPrivacyConsentApi().get()
                api.requestPrivacyConsents()
            }
            "privacyWearOsTos" -> {
                startActivityInNewTask(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/terms")))
            }

            "privacyWearOsPolicy" -> {
                startActivityInNewTask(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy")))
            }
        }
        return true
    }

    private fun startActivityInNewTask(intent: Intent) {
        // setFlags replaces any flags already on the intent with NEW_TASK alone.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object
}
