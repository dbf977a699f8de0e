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

class CommunicationSettingFragment : CommunicationSettingFragmentBase() {
    /**
     * Keeps connected in step with the latest ConnectionState emitted while the view exists.
     */
    private val connectionObserver = Observer<ConnectionState> {
        connected = it.isConnected
    }

    private lateinit var navController: NavController

    private lateinit var binding: ScrollTextBinding
    private var  connected:Boolean = false;

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ScrollTextBinding.inflate(inflater)
        navController = findNavController()
        // Tied to the view lifecycle, so the observer is detached when the view is destroyed; with
        // no connectionState, connected stays false.
        watchViewModel.observeConnectionState()?.observe(viewLifecycleOwner, connectionObserver)
        return binding.root
    }

    companion object
}
