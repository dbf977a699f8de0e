/*
 * Drives the screen for the permission-sync consent step of setup. It inflates a progress frame
 * and observes the step's consent status through the view model. For each status it shows or hides
 * the spinner, or tells the view model to request consent, finish the step or skip it. Back
 * presses go to the view model instead of the default handling.
 */
package com.torsazo.setup.sync

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import app.ui.binding.ProgressFrameBinding
import javax.inject.Provider
import javax.inject.Inject
import androidx.navigation.NavController
import setup.SetupNavigator

/**
 * A fragment showing permission settings which user need to approve before
 * continuing setup.
 */
class PermissionSyncFragment : PermissionSyncFragmentBase() {
    /**
     * Assigned in onCreateView before the status observer is attached, so observeStatus can always
     * reach the progress bar.
     */
    private lateinit var binding: ProgressFrameBinding

    private val viewModel: PermissionSyncViewModel by viewModels()
    
    @Inject lateinit var setupNavigator: SetupNavigator

    @Inject lateinit var navControllerSupplier: Provider<NavController>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered enabled; the view model decides how back presses are handled.
        requireActivity().onBackPressedDispatcher
                .addCallback(this) {
                    viewModel.handleBackPress()
                }
        
        // Both injected lateinit fields must be set by this point, because reading either one
        // unset throws. The navigator is bound once per fragment creation.
        setupNavigator.bindNavController(navControllerSupplier.get())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ProgressFrameBinding.inflate(inflater)
        // The observer is tied to the view lifecycle. Updates stop when the view is destroyed, and
        // a new observer is added each time the view is recreated.
        viewModel.statusLiveData().observe(viewLifecycleOwner, this::observeStatus)
        return binding.root
    }

    private fun observeStatus(status: CdmPermissionSyncConsentStep.ConsentStatus) {
        when (status) {
            CdmPermissionSyncConsentStep.ConsentStatus.INITIALIZING -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            // The spinner stays up while the step is asked for consent. The answer reaches this
            // method later as another status.
            CdmPermissionSyncConsentStep.ConsentStatus.INITIALIZED -> {
                binding.progressBar.visibility = View.VISIBLE
                viewModel.requestUserConsent()
            }
            // Approval ends the step through the view model. The spinner's visibility is left
            // unchanged.
            CdmPermissionSyncConsentStep.ConsentStatus.APPROVED -> {
                viewModel.finishStep()
            }
            CdmPermissionSyncConsentStep.ConsentStatus.DECLINED -> {
                // If it was disallowed navigating back and the user decided to decline,
                // then we'll forward to the next step without re-requesting.
                if (!viewModel.canNavigateBack()) {
                    // canNavigateBack always returns false in the view model, so every DECLINED
                    // status leads to skipStep.
                    Log.d(TAG, "skipping due to navigation back not allowed")
                    viewModel.skipStep()
                }
            }
            CdmPermissionSyncConsentStep.ConsentStatus.IN_PROGRESS -> {
                // The spinner is hidden while consent is in progress, and no step call is made.
                binding.progressBar.visibility = View.GONE
            }
            CdmPermissionSyncConsentStep.ConsentStatus.SKIP -> {
                binding.progressBar.visibility = View.GONE
                viewModel.skipStep()
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                viewModel.skipStep()
            }
        }
    }

    companion object {
        private const val TAG = "PermissionSyncFragment"
    }
}
