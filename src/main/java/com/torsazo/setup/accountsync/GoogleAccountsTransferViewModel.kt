/*
 * Wraps the navigator's current GoogleAccountsTransferStep, which is captured once at
 * construction, and forwards each fragment action to it. If the current step is of another type,
 * every action does nothing and getStatusLiveData returns null.
 */
package com.torsazo.setup.accountsync

import android.content.Context
import androidx.lifecycle.LiveData
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import javax.inject.Inject
import sdk.requirements.SdkRequirements
import setup.SetupNavigator
import steps.GoogleAccountsTransferStep

class GoogleAccountsTransferViewModel @Inject constructor(
  private val setupNavigator: SetupNavigator
) : ConfirmableViewModel() {
  /**
   * Set only in init; it stays null if the navigator's current step is of another type.
   */
  private var transferFlow: GoogleAccountsTransferStep? = null

  init {
    (setupNavigator.currentStep as? GoogleAccountsTransferStep)?.let {
      transferFlow = it
    }
  }

  private fun isChinaPhone(context: Context): Boolean {
    return SdkRequirements.getWearableRequirement().isChinaPhone(context)
  }

  /**
   * Each read aborts any transfer. It returns true only when the step exists and its navigateBack
   * returns false.
   */
  override val isRequired: Boolean get() {
    Logger.debug(TAG, "onBackPressed()")
    abortTransfer()
    transferFlow?.let {
      return !it.navigateBack()
    }
    return false
  }

  fun abortTransfer() {
    transferFlow?.abortTransfer()
  }

  fun skipForChinaPhones(context: Context) {
    if (isChinaPhone(context)) {
      Logger.debug(TAG, "skipping google account set up for china phones!")
      skipSetup()
    }
  }

  fun finishTransfer() {
    Logger.info(TAG, "finish()")
    transferFlow?.finish()
  }

  fun getStatusLiveData(): LiveData<GoogleAccountsTransferStep.Status>? {
    return transferFlow?.status?.toLiveData()
  }

  fun skipSetup() {
    Logger.info(TAG, "skip()")
    transferFlow?.skip()
  }

  fun transferAccounts() {
    transferFlow?.transferGoogleAccounts()
  }

  companion object {
    private const val TAG = "GoogleAccViewModel"
  }
}
