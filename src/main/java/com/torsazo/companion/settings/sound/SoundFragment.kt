/*
 * Shows three sound-related switches from an XML preference screen and ties each to a watch
 * setting constant. onCreatePreferences finds the switches and makes this fragment their change
 * listener. onViewCreated passes each switch with its constant to bindBooleanSetting, and
 * onPreferenceChange routes a toggle by key to bindSwitchPreference. The lateinit fields are set
 * in onCreatePreferences, so it must run before onViewCreated or the property access throws.
 */
package com.torsazo.companion.settings.sound

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.clockwork.api.common.settings.IncomingCallSettingsApi
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import com.torsazo.companion.settings.ResourceXml
import hilt.fragment.BaseHiltFragment

class SoundFragment : BaseHiltFragment(), Preference.OnPreferenceChangeListener {
    private lateinit var incomingCallsSp: SwitchPreferenceCompat
    private lateinit var silencePhoneNotificationsSp: SwitchPreferenceCompat
    private lateinit var silenceWatch: SwitchPreferenceCompat

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(ResourceXml.sound_settings)

        // Each key must exist in the sound_settings XML or the non-null assertion throws
        // NullPointerException. The same strings are matched again in onPreferenceChange, so both
        // places must change together.
        incomingCallsSp = findPreference("incoming_calls")!!
        silencePhoneNotificationsSp = findPreference("silence_phone_notifications")!!
        silenceWatch = findPreference("silence_watch")!!

        incomingCallsSp.onPreferenceChangeListener = this
        silencePhoneNotificationsSp.onPreferenceChangeListener = this
        silenceWatch.onPreferenceChangeListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBooleanSetting(incomingCallsSp, IncomingCallSettingsApi.SETTING_SILENCE_INCOMING_CALL_WHILE_WEARING_WATCH)
        bindBooleanSetting(silencePhoneNotificationsSp, NotificationSettingsApi.SETTING_SILENCE_PHONE_NOTIFICATIONS_WHILE_WEARING_WATCH)
        bindBooleanSetting(silenceWatch, NotificationSettingsApi.SETTING_SILENCE_WATCH_NOTIFICATION_WHILE_USING_PHONE)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Switch preferences report their new state as a Boolean; any other type would throw
        // ClassCastException here.
        val value = newValue as Boolean

        // A key that matches none of the three cases is ignored, but the change is still accepted
        // below.
        when (preference.key) {
            "incoming_calls" -> {
                val key = IncomingCallSettingsApi.SETTING_SILENCE_INCOMING_CALL_WHILE_WEARING_WATCH
                bindSwitchPreference(incomingCallsSp, key, value)
            }
            "silence_phone_notifications" -> {
                val key = NotificationSettingsApi.SETTING_SILENCE_PHONE_NOTIFICATIONS_WHILE_WEARING_WATCH
                bindSwitchPreference(silencePhoneNotificationsSp, key, value)
            }
            "silence_watch" -> {
                val key = NotificationSettingsApi.SETTING_SILENCE_WATCH_NOTIFICATION_WHILE_USING_PHONE
                bindSwitchPreference(silenceWatch, key, value)
            }
        }
        // Returning true lets the switch take the new value.
        return true
    }
}
