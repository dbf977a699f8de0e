/*
 * Shows a frameless dialog fragment that runs the notification access step, reacting to the step
 * status it gets from NotificationAccessViewModel. In onCreate it sends back presses to the view
 * model, binds the navigator to the nav controller and starts observing the status with
 * observeForever. An Idle or Failed status opens a consent dialog that cannot be cancelled; its
 * buttons either request access from the step or skip it. A Granted status finishes setup. In
 * onDestroy it dismisses the dialog and removes the observer, which observeForever does not do on
 * its own.
 */
package com.torsazo.setup.notification

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.NotificationAccessSetupStep
import com.torsazo.android.common.utils.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import setup.SetupNavigator
import setupres.R

/**
 * A fragment for running notification access setup.
 *
 */
@AndroidEntryPoint(DialogFragment::class)
internal class NotificationAccessFragment : HiltNotificationAccessFragment() {

    private val viewModelLazy by viewModels<NotificationAccessViewModel>()

    @Inject
    lateinit var setupNavigator: SetupNavigator

    @Inject
    lateinit var componentActivity: ComponentActivity

    @Inject
    lateinit var navController: javax.inject.Provider<androidx.navigation.NavController>

    private var dialog: AppCompatDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is already in place when the
        // DialogFragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Comp_Setup)
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            Logger.info(TAG, "onBackPressCallback()")
            viewModelLazy.navigateBack()
        }
        // The nav controller is taken from the provider at this point, not when the fragment is
        // injected.
        setupNavigator.bindNavController(navController.get())
        // If the view model returns no LiveData, no observer is added and the fragment never gets
        // status changes.
        viewModelLazy.getStatusLiveData()?.observeForever(statusObserver)
    }

    /**
     * Property initializers run when the fragment is constructed, so this observer already exists
     * when onCreate registers it, even though it is declared below onCreate.
     */
    private val statusObserver = Observer<NotificationAccessSetupStep.Status?> { this.onSetupStatusChanged(it) }

    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive the fragment.
        dialog?.apply {
            dismiss()
        }
        dialog = null

        removeStatusObserver()
        super.onDestroy()
    }

    /**
     * Shows a dialog for requesting notification access.
     */
    private fun showNotificationDialog() {
        // This check is true both when there is no dialog and when the dialog has been dismissed,
        // so repeated Idle or Failed statuses do not stack dialogs. With no activity attached,
        // nothing is shown.
        if (dialog?.isShowing != true) {
            val activity = this.activity
            if (activity != null) {
                val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                // Because the dialog cannot be cancelled, back presses and outside taps do not
                // close it, and the user has to pick one of the two buttons.
                builder.setCancelable(false)
                builder.setPositiveButton(resources.getString(R.string.yb_setup_notif_access_perm_req_got_it)) { dialog, which ->
                    onRequestAccessClick(dialog, which)
                }
                builder.setNegativeButton(R.string.yb_setup_notif_access_perm_req_skip) { dialog, which ->
                    onSkipClick(dialog, which)
                }
                builder.setTitle(resources.getString(R.string.yb_setup_notif_access_perm_req_title))
                builder.setMessage(resources.getString(R.string.yb_setup_notif_access_perm_req_msg))
                dialog = builder.create()
                dialog?.show()
            }
        }
    }

    /**
     * Handles click of the positive button on the consent dialog.
     */
    private fun onRequestAccessClick(dialog: DialogInterface, which: Int) {
        // The request goes straight to the step. Its result comes back as a status change through
        // the observer, not here.
        viewModelLazy.getSetupStep()?.requestNotificationAccess()
    }

    /**
     * Handles click of the skip button on the consent dialog.
     */
    private fun onSkipClick(dialog: DialogInterface, which: Int) {
        viewModelLazy.skipNotificationAccess()
    }

    private fun onSetupStatusChanged(status: NotificationAccessSetupStep.Status?) {
        Logger.debug(TAG, "Callback in notificationAccessSetupStepLiveDataObserver")
        // Granted finishes setup, Requesting only logs, and Idle and Failed both open the consent
        // dialog. A null status and any other status are ignored.
        when (status) {
            is NotificationAccessSetupStep.Status.Granted -> {
                Logger.info(TAG, "NotificationAccessSetupStep.Status.Success:")
                viewModelLazy.finishSetup()
            }

            is NotificationAccessSetupStep.Status.Requesting -> {
                Logger.info(TAG, "NotificationAccessSetupStep.Status.InProgress")
            }

            is NotificationAccessSetupStep.Status.Idle -> {
                showNotificationDialog()
                Logger.info(TAG, "NotificationAccessSetupStep.Status.NotStarted")
            }

            is NotificationAccessSetupStep.Status.Failed -> {
                Logger.info(TAG, "NotificationAccessSetupStep.Status.Faild")
                showNotificationDialog()
            }

            else -> Unit
        }
    }

    private fun removeStatusObserver() {
        val statusLiveData = viewModelLazy.getStatusLiveData()
        statusLiveData?.removeObserver(statusObserver)
    }

    companion object {
        private const val TAG = "NotificationFragment"
    }
}
