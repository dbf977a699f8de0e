/*
 * Wraps the navigator's current step when it is a WebViewSetupStep and forwards finish, status and
 * page loading to it. For any other step, every call does nothing and getStatusLiveData returns
 * null.
 */
package com.torsazo.companion.settings.esim.webview

import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.esim.setup.EsimSetupNavigator
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep

class WebViewViewModel(esimNavigator: EsimSetupNavigator) : ViewModel() {
  private var setupStep: WebViewSetupStep? = null

  init {
    // The step is read once, at construction.
    when (val step = esimNavigator.currentStep) {
      is WebViewSetupStep ->
        setupStep = step
    }
  }

  fun finishSetup() {
    setupStep?.finish()
  }

  fun getStatusLiveData(): LiveData<WebViewSetupStep.Status?>? {
    return setupStep?.status?.toLiveData()
  }

  fun loadWebView(webView: WebView) {
    setupStep?.loadWebView(webView)
  }
}
