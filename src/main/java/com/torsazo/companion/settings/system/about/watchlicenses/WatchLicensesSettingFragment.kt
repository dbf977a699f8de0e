/*
 * Lists the license titles the watch reports as clickable preferences, followed by one fixed
 * entry, and opens each license's content by deep link. onCreateView adds a header, finds the
 * loading spinner and observes the watch API version. A V1 watch gets a toast and the screen is
 * popped. A V2 watch has its license index observed, and each result fills the list. The
 * licensesLoaded flag is shared between the version and result handlers.
 */
package com.torsazo.companion.settings.system.about.watchlicenses

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.preference.Preference
import com.google.android.libraries.wear.companion.watchlicenses.Version
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceLayouts
import licenses.LicenseIndex
import licenses.LicenseRequest
import result.Result2
import preferencefragment.BasePreferenceSettingFragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController

class WatchLicensesSettingFragment : BasePreferenceSettingFragment(), Preference.OnPreferenceClickListener {

    /** Whether a license index result has been received, successful or not. */
    private var licensesLoaded = false

    /**
     * Found in onCreateView and hidden once a success or failure result has been handled.
     */
    private lateinit var loadingSpinner: View

    /**
     * Adds a preference for the license titled [title].
     */
    private fun addLicensePreference(title: String) {
        Preference(requireContext()).apply {
            setTitle(title)
            onPreferenceClickListener = this@WatchLicensesSettingFragment
            setIconSpaceReserved(false)
            preferenceScreen.addPreference(this)
        }
    }

    /**
     * Added after the per-license entries, so it is always last; its string-resource title is also
     * used as the deep-link path segment.
     */
    private fun addStaticPreference() {
        Preference(requireContext()).apply {
            setTitle(getString(ProfileStrings.staticLicenseTitle))
            onPreferenceClickListener = this@WatchLicensesSettingFragment
            setIconSpaceReserved(false)
            preferenceScreen.addPreference(this)
        }
    }

    private fun chooseBehaviorByVersion(apiVersion: Version) {
        when (apiVersion) {
            Version.V1 -> {
                Log.d(TAG, "Watch only supports V1 API, informing and closing")
                Toast.makeText(requireContext(), ProfileStrings.licensesUnsupported, Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }

            Version.V2 -> {
                Log.d(TAG, "Showing licenses via V2 API")
                // A later V2 emission after a result was handled only hides the spinner, so the
                // index is not observed again and entries are not added twice.
                if (licensesLoaded) {
                    loadingSpinner.visibility = View.GONE
                } else {
                    // If licenseIndex is null, nothing is observed and the spinner stays visible.
                    viewModel.licenseIndex?.observe(viewLifecycleOwner, ::populateLicenses)
                }
            }
        }
    }

    /**
     * For example, entries with paths "a" and "b" yield three preferences: "a", "b", then the
     * static one. A failure adds none and shows a toast instead.
     */
    private fun populateLicenses(result: Result2<LicenseIndex, Unit>) {
        if (result.isSuccess) {
            // The !! assumes a successful result always carries a non-null index.
            val licenseTitles = result.getOrNull()!!.entries.map(LicenseRequest::path)
            licenseTitles.forEach(::addLicensePreference)
            addStaticPreference()
            loadingSpinner.visibility = View.GONE
        } else if (result.isFailure) {
            loadingSpinner.visibility = View.GONE
            Toast.makeText(requireContext(), ProfileStrings.licensesLoadFailed, Toast.LENGTH_LONG).show()
        }
        // Set even when the result is neither success nor failure; in that case the spinner is
        // left showing.
        licensesLoaded = true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Every preference here, the static one included, has this fragment as its click listener.
        // The URI ends with preference.title appended as-is.
        val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse("referencecompanion://licenseContent/" + preference.title)).build()
        findNavController().navigate(request)
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Starts with an empty screen, which is filled only once license results arrive.
        setPreferenceScreen(preferenceManager.createPreferenceScreen(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Add header.
        view.findViewById<ViewGroup>(android.R.id.list_container).apply {
            layoutInflater.inflate(ResourceLayouts.licensesHeader, this)
        }

        // The !! throws if the inflated layout has no view with this id.
        loadingSpinner = view.findViewById<View>(Ids.loadingSpinner)!!

        viewModel.apiVersion?.observe(viewLifecycleOwner, ::chooseBehaviorByVersion)
        return view
    }

    companion object {
        private const val TAG = "WatchLicensesFragment"
    }
}
