/*
 * Runs the app-install step of watch setup. The view model's status stream drives the screen: a
 * spinner while apps install or launch, a two-button prompt when the step is ready, and a finish
 * or skip call when installing ends. The back key and both prompt buttons reach the current step
 * only through the view model. The navigator and the supplier must be set before onCreate, which
 * binds the navigator to the supplied nav controller.
 */
package com.torsazo.setup.appinstall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.ui.binding.ProgressFrameBinding
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.R
import javax.inject.Provider
import setup.SetupNavigator

/**
 * The app install step: offers to choose the apps to install on the watch, waits while they
 * install and finishes the step once they are installed; a cancelled or failed install skips it.
 */
class AppInstallFragment : AppInstallFragmentBase() {

    lateinit var setupNavigator: SetupNavigator

    lateinit var navigatorSupplier: Provider<NavController>

    private val viewModel: AppInstallViewModel by viewModels()

    private lateinit var binding: ProgressFrameBinding

    private var dialog: AppCompatDialog? = null

    private val statusObserver = Observer<Status> { onStatusChanged(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses go to the step's own navigateBack instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.navigateBack()
        }
        setupNavigator.bindNavController(navigatorSupplier.get())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressFrameBinding.inflate(inflater)
        // When the view model has no status stream, nothing is observed and the screen stays
        // empty. The view lifecycle owner detaches the observer when the view is destroyed.
        viewModel.statusLiveData?.observe(viewLifecycleOwner, statusObserver)
        return binding.root
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun onStatusChanged(status: Status) {
        Logger.debug(TAG, "status = $status")
        binding.progressBar.visibility =
            if (status == Status.Installing || status == Status.Launching) View.VISIBLE else View.GONE
        when (status) {
            Status.Ready -> showChooserPrompt()
            Status.Installed -> viewModel.finishStep()
            Status.Cancelled, is Status.Failed -> viewModel.skipStep()
            else -> Unit
        }
    }

    private fun showChooserPrompt() {
        // A status observer attached again to a recreated view gets the latest value once more.
        // This check keeps a repeated Ready from stacking a second prompt.
        if (dialog?.isShowing == true) {
            return
        }
        // The dialog cannot be cancelled, so it is left only through its two buttons: choose apps
        // or skip the step.
        dialog = MaterialAlertDialogBuilder(requireActivity())
            .setCancelable(false)
            .setTitle(R.string.setup_app_install_title)
            .setMessage(R.string.setup_app_install_message)
            .setPositiveButton(R.string.setup_app_install_choose) { _, _ -> viewModel.showAppChooser() }
            .setNegativeButton(R.string.setup_skip) { _, _ -> viewModel.skipStep() }
            .create()
            .also { it.show() }
    }

    companion object {
        private const val TAG = "AppInstallFragment"
    }
}
