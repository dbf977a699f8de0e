/*
 * Shows license text in a WebView. onCreateView uses the "title" argument to pick a data source
 * and observes it on the view lifecycle. handleLicenseContent then either renders the HTML or
 * hides the progress bar and shows a toast. Rendering serves the HTML through a WebViewClient that
 * answers requests for one fixed https URL, then loads that URL. The binding created in
 * onCreateView is shared by every later step, and results cannot reach it before the view exists
 * because observation is tied to viewLifecycleOwner.
 */
package com.torsazo.companion.settings.system.about.watchlicenses.content

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.torsazo.companion.settings.ProfileStrings
import app.mute.binding.WebViewBinding
import java.io.ByteArrayInputStream
import licenses.LicenseContentResult
import licenses.LicenseRequest
import result.Result2
import licenseui.BaseLicenseFragment

class LicenseContentFragment : BaseLicenseFragment() {

    /**
     * Fixed address used only as a match key. A request equal to it is answered from the in-memory
     * HTML, so this page is not fetched over the network.
     */
    private val licensesUri = Uri.Builder()
        .scheme("https")
        .authority("appassets.androidplatform.net")
        .appendPath("licenses.html")
        .build()

    private lateinit var binding: WebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewBinding.inflate(inflater)

        // Only a missing arguments bundle throws here. A missing title is allowed.
        checkNotNull(arguments) { "Missing arguments" }

        // With no title nothing is observed, so the screen keeps its inflated state with the
        // progress bar showing.
        arguments?.getString("title", null)?.let { title ->
            when (title) {
                // A title equal to the default licenses string selects the system licenses. Any
                // other title is sent as a per-app LicenseRequest.
                getString(ProfileStrings.defaultLicensesTitle) -> {
                    watchViewModel.getSystemLicenses()
                        ?.observe(viewLifecycleOwner) { handleLicenseContent(it) }
                }

                else -> {
                    watchViewModel.getAppLicense(LicenseRequest(title))
                        ?.observe(viewLifecycleOwner) { handleLicenseContent(it) }
                }
            }
        }

        return binding.root
    }

    private fun handleLicenseContent(result: Result2<LicenseContentResult, Unit>) {
        when {
            result.isSuccess -> renderHtmlLicenses(result.getOrNull()!!.html)
            result.isFailure -> {
                binding.progress.visibility = View.GONE

                Toast.makeText(requireContext(), ProfileStrings.licensesLoadFailed, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun renderHtmlLicenses(html: String) {
        binding.progress.visibility = View.GONE

        binding.webview.visibility = View.VISIBLE

        // The client is set before loadUrl so that the first request for the page is already
        // intercepted.
        binding.webview.webViewClient = object : WebViewClient() {
            // Requests for the licenses page are answered with the given HTML.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return when {
                    request.url == licensesUri -> WebResourceResponse(
                        "text/html",
                        "utf-8",
                        ByteArrayInputStream(html.encodeToByteArray())
                    )

                    else -> null
                }
            }
        }

        // The URL string only triggers the intercepted request. The page content comes from the
        // html parameter.
        binding.webview.loadUrl(licensesUri.toString())
    }
}
