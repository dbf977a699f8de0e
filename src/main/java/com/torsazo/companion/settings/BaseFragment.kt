package com.torsazo.companion.settings

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torsazo.companion.base.m3.LoadingDialog

/**
 * Base of the watch settings pages that are not preference screens: the view model of the watch
 * whose peer id the host activity carries ("extra.id"), and a progress dialog for the page's
 * requests to the watch.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

  lateinit var watchViewModelFactory: WatchApiViewModel.AssistedFactory

  val watchViewModel by viewModels<WatchApiViewModel> {
    WatchApiViewModel.provideFactory(watchViewModelFactory, requireActivity().intent.getStringExtra("extra.id")!!)
  }

  private var progressDialog: AlertDialog? = null

  /** Shows [message] with a spinner until [dismissProgress]; a second call replaces the first. */
  fun showProgress(message: String) {
    progressDialog?.dismiss()
    progressDialog = LoadingDialog.create(requireContext(), message).also { it.show() }
  }

  fun dismissProgress() {
    progressDialog?.dismiss()
    progressDialog = null
  }
}
