package com.torsazo.companion.settings.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.torsazo.android.common.utils.Logger
import result.Result2
import model.GoogleAccount
import model.AccountsModel
import com.google.android.libraries.wear.companion.watch.PairedWatch

/**
 * A [ViewModel] for listing and removing the Google Accounts of a watch and transferring accounts
 * to it.
 */
class GoogleAccountsSettingViewModel(private val watchApi: WatchApi, private val peerId: String) :
  ViewModel() {

  /**
   * Compared in onBackPressed to decide whether an abort is needed.
   */
  private val transferState = MutableLiveData<TransferState>()

  /**
   * Returns a [LiveData] object populated with [Result2] objects containing either a list of
   * [GoogleAccount] objects or a [GetAccountsError].
   *
   * Note: this [LiveData] object will be `null` if the watch or its accounts model is unavailable.
   */
  fun getGoogleAccounts(): LiveData<Result2<List<GoogleAccount>, GetAccountsError>>? {
    val googleAccountsModel: AccountsModel? = getAccountsModel()
    return googleAccountsModel?.getGoogleAccounts()?.toLiveData()
  }

  /**
   * Removes an account from the watch.
   */
  fun removeAccount(account: GoogleAccount): LiveData<Result2<Unit, RemoveAccountsError>>? {
    val googleAccountsModel: AccountsModel? = getAccountsModel()
    // Wraps the single account in a one-element list for the batch removal call; null when no
    // watch matches peerId.
    return googleAccountsModel
      ?.removeAccounts(listOf<GoogleAccount>(account))
      ?.toLiveData()
  }

  /**
   * Returns a [LiveData] object populated with [AccountsTransferResult] objects.
   *
   * Note: this [LiveData] object will be `null` if the watch or its accounts model is unavailable.
   */
  fun transferAccounts(): LiveData<AccountsTransferResult>? {
    val accountsModel1: AccountsModel? = getAccountsModel()
    return accountsModel1?.transferGoogleAccounts()?.toLiveData()
  }

  /** Aborts an in progress transfer. */
  fun abortTransfer() {
    val accountsModel: AccountsModel? = getAccountsModel()
    accountsModel?.abortTransfer()
  }

  /**
   * Logs even when nothing is aborted; abortTransfer runs only while the state is InProgress.
   */
  fun onBackPressed() {
    Logger.log(TAG, "aborting accounts transfer due to back button pressed")
    if (transferState.value == TransferState.InProgress) {
      abortTransfer()
    }
  }

  /**
   * Resolved on every call, so each operation uses the watch currently returned for peerId; null
   * when there is none.
   */
  private fun getAccountsModel(): AccountsModel?
  {
    val watchByPeerId: PairedWatch? = watchApi.getWatchByPeerId(peerId)
    return watchByPeerId?.googleAccountsModel
  }


  /**
   * States of a Google Accounts transfer to a watch.
   */
  sealed class TransferState {
    /**
     * Indicates that an account transfer is currently in progress.
     */
    object InProgress : TransferState()
  }

  /**
   * Builds the view model for a given watch id; provideFactory delegates to it.
   */
  interface AssistedFactory {
    fun create(watchId: String): GoogleAccountsSettingViewModel
  }

  companion object {

    private const val TAG = "AccountsSettingVM"

    /**
     * The factory ignores modelClass and always builds this view model, so requesting any other
     * class fails with ClassCastException where the result is used.
     */
    fun provideFactory(
      assistedFactory: AssistedFactory,
      watchId: String
    ): ViewModelProvider.Factory {
      return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return assistedFactory.create(watchId) as T
        }
      }
    }
  }
}
