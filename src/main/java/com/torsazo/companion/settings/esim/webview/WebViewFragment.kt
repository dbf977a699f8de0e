/*
 * Hosts a web page for one eSIM setup step and reacts to that step's outcome. The view model loads
 * the page into the inflated WebView and exposes the step's status, which this fragment observes.
 * A FINISHED status hands completion back to the step. An ABORTED status or a back press aborts
 * setup through the navigator and closes the activity.
 */
package com.torsazo.companion.settings.esim.webview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.mute.binding.WebPageBinding
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep
import fragment.BaseEsimFragment

class WebViewFragment : BaseEsimFragment() {
  private lateinit var binding: WebPageBinding

  private val viewModel by viewModels<WebViewViewModel>()
  private val statusObserver = Observer<WebViewSetupStep.Status?> { status -> onStatusChanged(status) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Passing the fragment as owner ties this callback to its lifecycle, so it stops intercepting
    // back presses once the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      setupNavigator.abortSetup()
      requireActivity().finish()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = WebPageBinding.inflate(inflater)

    // Observing with viewLifecycleOwner detaches the observer when the view is torn down. If the
    // view model holds no step, the LiveData is null and nothing is observed.
    viewModel.getStatusLiveData()?.observe(viewLifecycleOwner, statusObserver)
    viewModel.loadWebView(binding.webView)

    return binding.root
  }

  private fun onStatusChanged(status: WebViewSetupStep.Status?) {
    Log.d(TAG, "WebViewSetupStep.Status = $status")
    // Any other status, including null, is only logged.
    when (status) {
      WebViewSetupStep.Status.FINISHED ->
        viewModel.finishSetup()
      WebViewSetupStep.Status.ABORTED -> {
        setupNavigator.abortSetup()
        requireActivity().finish()
      }
      else -> {}
    }
  }

  companion object {
    private const val TAG = "WebViewFragment"
  }
}
