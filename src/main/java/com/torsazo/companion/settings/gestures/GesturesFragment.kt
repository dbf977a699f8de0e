package com.torsazo.companion.settings.gestures

import android.os.Bundle
import app.settings2.HiltPreferenceFragment

/** The watch's gestures settings page; no caller shows its preferences, so the screen is empty. */
class GesturesFragment : HiltPreferenceFragment() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GesturesFragmentInjector).injectGesturesFragment(this)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }
}
