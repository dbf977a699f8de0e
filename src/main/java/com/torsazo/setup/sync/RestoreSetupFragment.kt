/*
 * Shows the restore step of setup and reacts to each status the step reports: it switches which
 * container is visible and forwards actions to RestoreSetupViewModel. When the step reports a
 * Wi-Fi connection is ready, the fragment keeps its connection manager and asks the view model to
 * scan. Tapping a network row comes back through invoke, which syncs that network's credential and
 * then resumes the restore on success or skips on failure. onCreate binds the injected navigator
 * before any view exists, and onCreateView must assign binding before the status observer runs,
 * since every status branch reads it.
 */
package com.torsazo.setup.sync

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import javax.inject.Provider
import app.ui.binding.RecyclerPageBinding
import wifi.SyncResult
import wifi.WifiNetworkCredential
import wifi.AccessPointInfo
import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep
import com.torsazo.android.common.utils.Logger
import javax.inject.Inject
import setup.SetupNavigator
import androidx.navigation.NavController

/**
 * Implementing the click function type lets the fragment itself be passed to RestoreWifiAdapter as
 * the row callback.
 */
class RestoreSetupFragment : RestoreSetupFragmentBase(), (View, AccessPointInfo) -> Unit {
    @Inject
    lateinit var setupNavigator: SetupNavigator

    @Inject
    lateinit var navControllerSupplier: Provider<NavController>

    private val viewModelDelegate by viewModels<RestoreSetupViewModel>()

    private val viewModel: RestoreSetupViewModel
        get() = viewModelDelegate

    private lateinit var binding: RecyclerPageBinding

    /**
     * Built with this as its callback, so a row tap reaches invoke and then onWifiSelected.
     */
    private val wifiAdapter: RestoreWifiAdapter =
        RestoreWifiAdapter(this)

    /**
     * Stays null until a WifiConnectionReady status arrives, so row taps before then do nothing.
     */
    private var restoreStep: RestoreSetupStep.ConnectionManager? = null

    private fun observeStatus(status: RestoreSetupStep.Status) {
        Logger.debugFormat("RestoreSetupFragment", "restore status %s", status)
        // Statuses that no branch lists fall into else, which hides the empty container and skips
        // the step.
        when (status) {
            is RestoreSetupStep.Status.Skipped -> {
                binding.emptyContainer.visibility = View.VISIBLE
            }
            is RestoreSetupStep.Status.Completed -> {
                binding.emptyContainer.visibility = View.VISIBLE
                // The step is asked to show its restore UI only after it reports Completed.
                viewModel.showRestore()
            }
            is RestoreSetupStep.Status.Done -> {
                viewModel.finishRestore()
            }
            is RestoreSetupStep.Status.WifiConnectionReady -> {
                // Kept so later row taps can sync through the same connection manager that the
                // scan uses.
                restoreStep = status.connectionManager
                viewModel.startWifiScan(status.connectionManager)
                binding.contentLayout.visibility = View.VISIBLE
            }
            is RestoreSetupStep.Status.Failed -> {
                // canNavigateBack returns false in the view model, so a Failed status always skips
                // the step.
                if (!viewModel.canNavigateBack()) {
                    Log.d("RestoreSetupFragment", "skipping due to navigation back not allowed")
                    viewModel.skipStep()
                }
            }
            is RestoreSetupStep.Status.Restoring -> {
                binding.emptyContainer.visibility = View.VISIBLE
            }
            is RestoreSetupStep.Status.Unsupported -> {
                // The step has been skipped and finishes itself: skipping again would tell the watch again, each time.
                binding.emptyContainer.visibility = View.GONE
            }
            else -> {
                binding.emptyContainer.visibility = View.GONE
                viewModel.skipStep()
            }
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Success
     * resumes the restore, Failure skips, and any other result is ignored.
     */
    private fun observeWifiSync(
        connectionManager: RestoreSetupStep.ConnectionManager,
        credential: WifiNetworkCredential,
    ) {
        connectionManager.getWifiConnectionModel()
            .syncWifiCredential(credential)
            .toLiveData()
            .observe(viewLifecycleOwner) {
                Logger.debugFormat("RestoreSetupFragment", "syncWifiCredential %s", it)
                when (it) {
                    is SyncResult.Success -> {
                        connectionManager.resumeRestore()
                    }
                    is SyncResult.Failure -> {
                        viewModel.skipStep()
                    }
                    else -> {}
                }
            }
    }

    override fun invoke(view: View, info: AccessPointInfo) {
        onWifiSelected(view, info)
    }

    fun onWifiSelected(view: View, connectionInfo: AccessPointInfo) {
        // The safe call drops the tap when no connection manager has arrived yet.
        restoreStep?.let { observeWifiSync(it, connectionInfo.networkCredential) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Consumes back presses while this step is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            /* owner= */ this,
        ) {
            viewModel.handleBackPressed()
        }
        // Runs in onCreate so the navigator has a controller before any status can make it move.
        setupNavigator.bindNavController(navControllerSupplier.get())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Assigned before the status observer is registered, because observeStatus touches binding
        // in every branch.
        binding = RecyclerPageBinding.inflate(inflater)

        viewModel.getStatus().observe(viewLifecycleOwner) { observeStatus(it) }

        binding.recyclerView.adapter = wifiAdapter

        // Back and next both skip the step, so neither button navigates on its own.
        binding.backButton.setOnClickListener { viewModel.skipStep() }
        binding.nextButton.setOnClickListener { viewModel.skipStep() }

        return binding.root
    }
}
