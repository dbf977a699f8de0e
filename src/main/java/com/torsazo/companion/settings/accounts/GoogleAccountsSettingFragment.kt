/*
 * Shows the Google accounts held for the device whose id comes from the activity intent's
 * "extra.id", and lets the user transfer accounts or remove one. Each action calls the view model,
 * observes the LiveData it returns and switches the screen through setLoadingState between a list
 * with progress, a list with its empty view, and an action card carrying an error. The inProgress
 * flag set there decides whether onDestroy aborts.
 */
package com.torsazo.companion.settings.accounts

import model.GoogleAccount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.settings.DrawableRes
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ProfileStrings
import dagger.hilt.android.AndroidEntryPoint
import app.mute.binding.ScrollContentBinding
import javax.inject.Inject
import androidx.navigation.NavController
import androidx.navigation.Navigation

@AndroidEntryPoint
class GoogleAccountsSettingFragment : HiltInjectableFragment() {
  @Inject
  lateinit var watchViewModelFactory: GoogleAccountsSettingViewModel.AssistedFactory

  lateinit var binding: ScrollContentBinding

  private lateinit var navController: NavController

  /**
   * The factory reads "extra.id" from the hosting activity's intent when viewModel is first used,
   * so the extra must be present by then or the non-null assertion throws.
   */
  private val viewModel: GoogleAccountsSettingViewModel by viewModels {
    GoogleAccountsSettingViewModel.provideFactory(
        watchViewModelFactory, requireActivity().intent.getStringExtra("extra.id")!!
    )
  }

  private val accountsAdapter = AccountsAdapter { account ->
    startAccountRemoval(account)
  }

  /**
   * True from showLoading until another state call resets it, that is, while a transfer or removal
   * awaits its result.
   */
  private var inProgress = false

  private fun startAccountsTransfer() {
    showLoading()
    try {
      // A null LiveData means the transfer did not start, so the error card shows the generic
      // failure title with an empty subtitle.
      viewModel.transferAccounts()?.apply {
        observe(viewLifecycleOwner) { transferResult ->
          // Only handle the first result.
          removeObservers(viewLifecycleOwner)
          Logger.log(TAG, "Google Account transfer completed with status: $transferResult")
          // On success the accounts are fetched again; on failure the card title is the status
          // text and the message must be non-null.
          if (transferResult.result == AccountsTransferResult.Result.SUCCESS) {
            showContentState()
            // Reload accounts
            loadAccounts()
          } else {
            showError(transferResult.status.toString(), transferResult.message!!)
          }
        }
      } ?: showError(getString(ProfileStrings.transferFailed), "")

    } catch (e: IllegalStateException) {
      // Starting the transfer can throw; show an error instead.
      val err_msg = getString(ProfileStrings.transferFailed)
      showError(err_msg, "")
    }
  }

  private fun cancelTransfer() {
    Logger.log(TAG, "aborting accounts transfer due to cancel button pressed")
    viewModel.abortTransfer()
    navigateBack()
  }


  /**
   * The observer stays attached, so every later emission resubmits the list; a failure only logs
   * and leaves rows and screen state unchanged, and a null LiveData is ignored.
   */
  private fun loadAccounts() {
    viewModel.getGoogleAccounts()?.apply {
      observe(viewLifecycleOwner) { accountsResult ->
        if (accountsResult.isFailure) {
          Logger.log(TAG,
            "get account failed, error: ${accountsResult.failureValue()?.name}")
        } else {
          accountsAdapter.submitAccounts(accountsResult.getOrNull())
          Logger.log(TAG, "get accounts count: ${accountsResult.getOrNull()!!.size}")
        }
      }
    }
  }

  /**
   * Example: (true, true) shows the list and progress and hides the card and empty view; (true,
   * false) shows the list and empty view without progress; (false, any) hides the list and shows
   * the card.
   */
  private fun setLoadingState(enabled: Boolean, inProgress: Boolean = false) {
    this.inProgress = inProgress

    binding.loadingList.content.visibility = if (enabled) View.VISIBLE else View.GONE
    binding.actionCard.layout.visibility = if (enabled) View.GONE else View.VISIBLE

    binding.loadingList.content.findViewById<LinearProgressIndicator>(Ids.progressIndicator)!!.visibility =
        if (inProgress) View.VISIBLE else View.GONE
    binding.loadingList.emptyView.visibility =
        if (inProgress || !enabled) View.GONE else View.VISIBLE
  }

  /**
   * Fills the card before hiding the list, and resets inProgress to false.
   */
  private fun showError(title: String, subTitle: String) {
    binding.actionCard.titleView.text = title
    binding.actionCard.subtitleView.text = subTitle
    binding.actionCard.iconView.setImageResource(DrawableRes.errorIcon)
    setLoadingState(enabled = false)
  }

  private fun showLoading() {
    setLoadingState(enabled = true, inProgress = true)
  }

  private fun showIdleState() {
    setLoadingState(enabled = true)
  }

  private fun showContentState() {
    setLoadingState(enabled = true)
  }

  /**
   * A success, a failure or a null LiveData each end with progress hidden and inProgress false; a
   * failure is only logged.
   */
  private fun startAccountRemoval(account: GoogleAccount) {
    showLoading()
    viewModel.removeAccount(account)?.apply {
      observe(viewLifecycleOwner) { removalResult ->
        // Only handle the first result.
        removeObservers(viewLifecycleOwner)
        if (removalResult.isSuccess) {
          showContentState()
        } else {
          showIdleState()
          Logger.log(TAG,
            "Account removal failed, status" +
                "Account: ${removalResult.failureValue()?.status?.name}")
        }
      }
    } ?: showIdleState()
  }

  private fun navigateBack() {
    navController.popBackStack()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = ScrollContentBinding.inflate(inflater, container, false)
    // Registered with enabled false; while enabled, back notifies the view model before popping
    // the back stack.
    requireActivity().onBackPressedDispatcher.addCallback(this, false) {
      viewModel.onBackPressed()
      navigateBack()
    }

    // The adapter is a field, so a recreated view reuses it and its current list.
    binding.loadingList.list.apply {
      adapter = accountsAdapter
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    binding.loadingList.emptyView.setOnClickListener {
      startAccountsTransfer()
    }
    binding.actionCard.primaryButton.setOnClickListener {
      startAccountsTransfer()
    }
    binding.actionCard.secondaryButton.setOnClickListener {
      cancelTransfer()
    }
    // Loads after the listeners are set, so the first emission finds the list wired.
    loadAccounts()
    return binding.root
  }

  override fun onDestroy() {
    // A fragment destroyed while a transfer or removal is still pending asks the view model to
    // abort.
    if (inProgress) viewModel.abortTransfer()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // navController is set only here, so navigateBack and its callers need the view to have been
    // created.
    navController = Navigation.findNavController(view)
  }

  companion object {
    private const val TAG = "GoogleAccSettingFragment"
  }
}
