/*
 * Builds the pieces of the PII consent and logout flow for a screen to use: a subscription
 * container, a logout loading dialog, a logout listener and a consent alert. The alert's agree and
 * disagree buttons record the choice in UserPreferences, then call updatePiiPermission, which
 * sends it through PiiApi on the io scheduler and handles the answer on the main thread. Each such
 * request is added to the given CompositeSubscription, so clearing it cancels pending updates. The
 * listener shows the loading dialog while logout runs and hides it on either outcome.
 */
package com.torsazo.companion.aw.ui.main

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import api.PiiApi
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.R
import com.torsazo.companion.base.m3.LoadingDialog
import com.torsazo.companion.device.PiiAlterActivity
import logout.LogoutManager
import prefs.UserPreferences
import store.UserStore
import ui.Registry
import utils.AppInfo
import profile.ProfileSettings

class PiiDialogModule() {
    fun createCompositeSubscription(): rx.subscriptions.CompositeSubscription {
        return rx.subscriptions.CompositeSubscription()
    }

    fun createLoadingDialog(context: Context): AlertDialog {
        return LoadingDialog.create(context, R.string.logout_ing)
    }

    fun createLogoutListener(
        context: Context,
        loadingDialog: dagger.Lazy<AlertDialog>
    ): LogoutManager.Listener {
        return PiiLogoutListener(loadingDialog, context)
    }

    fun createPiiAlertDialog(
        context: Context,
        compositeSubscription: rx.subscriptions.CompositeSubscription
    ): AlertDialog {
        // The alert cannot be cancelled, so the user must press a button; the neutral button only
        // opens the details screen and sets no preference, which leaves the question unanswered.
        return com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
            .setTitle(R.string.pii_alert_permission)
            .setMessage(context.getString(R.string.pii_alert_tip, AppInfo.getAppName(context)))
            .setCancelable(false)
            .setNeutralButton(R.string.pii_more_details) { dialog, which -> openPiiAlterActivity(context) }
            .setPositiveButton(R.string.common_agree) { dialog, which ->
                UserPreferences.setPiiPermission(true)
                UserPreferences.setPiiAnswered(true)
                // Only the agree path submits the stored PII info.
                PiiApi.getInstance().submitPiiInfo(UserPreferences.getPiiInfo())
                updatePiiPermission(true, compositeSubscription)
            }
            .setNegativeButton(R.string.pii_dialog_disagree) { dialog, which ->
                UserPreferences.setPiiPermission(false)
                UserPreferences.setPiiAnswered(true)
                updatePiiPermission(false, compositeSubscription)
            }
            .create()
    }

    private fun openPiiAlterActivity(context: Context) {
        context.startActivity(Intent(context, PiiAlterActivity::class.java))
    }

    /**
     * The caller's button has already written the preference; a successful response writes the
     * same value again, while a failed response or an error only logs and leaves the local choice
     * as it was.
     */
    fun updatePiiPermission(piiPermission: Boolean, compositeSubscription: rx.subscriptions.CompositeSubscription) {
        compositeSubscription.add(PiiApi.getInstance()
            .modifyPiiPermission(UserPreferences.getAccountId(), piiPermission)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.isSuccess()) {
                    Logger.info("HomeFragmentModule", "pii modify success:%b", piiPermission)
                    UserPreferences.setPiiPermission(piiPermission)
                } else {
                    Logger.debug("HomeFragmentModule", "pii modify failed: $piiPermission")
                }
            }) { throwable -> Logger.error("HomeFragmentModule", "modify fail: %s", throwable!!.message) })
    }

    private class PiiLogoutListener(
        private val loadingDialog: dagger.Lazy<AlertDialog>,
        private val context: Context
    ) : LogoutManager.Listener {
        override fun onLogOutIng() {
            // dagger.Lazy builds the dialog on the first get and returns the same instance
            // afterwards, and the isShowing check makes repeated calls harmless.
            val dialog = loadingDialog.get()
            if (!dialog.isShowing) {
                dialog.show()
            }
        }

        override fun onLogoutFailure() {
            dismissLoadingDialog()
            Toast.makeText(context, R.string.logout_fail, Toast.LENGTH_SHORT).show()
        }

        private fun dismissLoadingDialog() {
            val dialog = loadingDialog.get()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        override fun onLogoutSuccess() {
            // Local user data is cleared before the dialog is hidden and the "action.LOGOUT" local
            // broadcast goes out; ProfileSettings is cleared last.
            Registry.getInstance().get(UserStore::class.java).clear()
            dismissLoadingDialog()
            Toast.makeText(context, R.string.logout_success, Toast.LENGTH_SHORT).show()
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action.LOGOUT"))
            ProfileSettings.clear()
        }
    }
}
