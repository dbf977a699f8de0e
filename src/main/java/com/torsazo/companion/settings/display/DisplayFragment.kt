/*
 * Shows a screen-timeout list preference whose value is synced with the watch's screen-off timeout
 * setting through DisplayApi. onCreatePreferences must run first to set
 * screenOffTimeoutPreference. onViewCreated then binds the setting, so values arriving from it
 * refresh the list. User picks go through onPreferenceChange, which blocks the framework's own
 * save and applies the value only from the bindIntPreference callback.
 */
package com.torsazo.companion.settings.display

import android.os.Bundle
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.clockwork.api.common.settings.DisplayApi
import com.torsazo.companion.settings.ResourceXml
import app.injection.BaseHiltPreferenceFragment

class DisplayFragment : BaseHiltPreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private lateinit var screenOffTimeoutPreference: ListPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(ResourceXml.display_settings)
        // The !! throws if the resource has no "screen_timeout" preference; setting the listener
        // sends that list's changes to onPreferenceChange.
        screenOffTimeoutPreference = findPreference<ListPreference>("screen_timeout")!!
            .apply { onPreferenceChangeListener = this@DisplayFragment }

    }


    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindIntSetting(screenOffTimeoutPreference, DisplayApi.SETTING_SCREEN_OFF_TIMEOUT_MS) {
            refreshScreenOffTimeout(value = it)
        }
    }
    private fun refreshScreenOffTimeout(value: Int?) {
        // A null value becomes the string "null" here, because Int?.toString() on null returns
        // that text.
        screenOffTimeoutPreference.setValue(value.toString())
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when(preference.key){
            "screen_timeout" -> {
                val parseInt = newValue.toString().toInt()
                bindIntPreference(screenOffTimeoutPreference,
                    DisplayApi.SETTING_SCREEN_OFF_TIMEOUT_MS, parseInt) {
                    applyScreenOffTimeout(parseInt, it)
                }
                // Returning false stops the framework from storing newValue itself, so the list is
                // set by applyScreenOffTimeout instead. toInt throws on an entry that is not
                // numeric.
                return false
            }
            "hand_towards" -> {
                newValue?.toString()
                return false
            }
            "button_towards" -> {
                newValue?.toString()
                return false
            }
            else -> return true
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return true
    }

    private fun applyScreenOffTimeout(target: Int, before: Int?) {
        // For example, a target of 30000 sets the list value to "30000".
        screenOffTimeoutPreference.value = target.toString()
    }

}
