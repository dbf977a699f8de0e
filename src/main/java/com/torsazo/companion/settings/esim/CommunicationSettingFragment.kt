/*
 * Shows the watch's eSIM plan as one line of text, and a tap opens either plan setup or profile
 * management. Connection state and the installed-profile list are both observed for the view's
 * lifetime. Each profile update rewrites the text and the tap handler, and the handler checks the
 * connected flag only when tapped.
 */
package com.torsazo.companion.settings.esim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.wear.companion.watch.ConnectionState
import app.mute.binding.ScrollTextBinding
import com.torsazo.companion.settings.DeviceSettingsActivity
import com.torsazo.companion.settings.R
import esim.ProfileInfo

class CommunicationSettingFragment : CommunicationSettingFragmentBase() {
    /**
     * Only stores the latest state, so a connection change redraws nothing.
     */
    private val connectionObserver = Observer<ConnectionState> {
        connected = it.isConnected
    }

    private lateinit var navController: NavController

    private lateinit var binding: ScrollTextBinding
    /**
     * Starts false, so taps are ignored until a connected state arrives.
     */
    private var  connected:Boolean = false;

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ScrollTextBinding.inflate(inflater)
        navController = findNavController()
        watchViewModel.observeConnectionState()?.observe(viewLifecycleOwner, connectionObserver)
        // With a null model or profile source nothing is observed, and the text keeps its inflated
        // value.
        watchViewModel.esimModel?.installedProfiles?.toLiveData()?.observe(viewLifecycleOwner) { showProfile(it) }
        return binding.root
    }

    /**
     * The watch's eSIM profile (the enabled one first), which opens its card manager, or with none
     * the eSIM setup that adds a mobile plan; either only while the watch is connected.
     */
    private fun showProfile(profiles: List<ProfileInfo>) {
        // sortedByDescending puts true before false and keeps the list order among equals, so
        // [disabled A, enabled B] gives B. An empty list gives null.
        val profile = profiles.map { it.watchProfile }.sortedByDescending { it.isEnabled }.firstOrNull()
        binding.textView.text = profile?.serviceProviderName ?: getString(R.string.esim_setup_title)
        binding.textView.setOnClickListener {
            if (!connected) return@setOnClickListener
            if (profile == null) {
                EsimStepsActivity.start(requireActivity(), watchViewModel.getPeerId())
            } else {
                (requireActivity() as DeviceSettingsActivity).esimSubscription = profile
                navController.navigate(R.id.esimCardManagerFragment)
            }
        }
    }

    companion object
}
