package com.torsazo.companion.settings.general

import android.os.Bundle
import app.settings2.HiltPreferenceFragment

/** The watch's general settings page; no caller shows its preferences, so the screen is empty. */
class GeneralFragment : HiltPreferenceFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }
}
