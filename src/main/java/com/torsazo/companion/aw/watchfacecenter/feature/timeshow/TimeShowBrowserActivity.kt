/*
 * Shows a web page in a WebView inside a BaseActivity. start() puts the page URL and a device
 * model into the Intent. onCreate binds the layout and hides the toolbar. loadUrlFromIntent then
 * adds the oversea, platform and deviceModel query parameters to the URL, and initView configures
 * the WebView and loads that URL. After that, a JsBridge is registered under "TimeShowJSBridge" so
 * page scripts can reach session data, login, closing and an app-installed check. Same-host
 * http(s) links stay in the WebView, while other links and downloads go to external apps through
 * ACTION_VIEW. The back key and the up button step back through WebView history first.
 */
package com.torsazo.companion.aw.watchfacecenter.feature.timeshow

import session.UserSession
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import watchface.binding.ProgressWebViewBinding
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import com.torsazo.android.common.utils.NetworkUtils
import com.torsazo.assistant.account.AccountHomeActivity
import com.torsazo.companion.aw.watchfacecenter.ColorResources
import com.torsazo.companion.aw.watchfacecenter.LayoutIds
import com.torsazo.companion.base.m3.BaseActivity
import com.torsazo.companion.base.settings.AppSettings
import timeshow.TimeShowChecker
import java.net.URLEncoder

open class TimeShowBrowserActivity : BaseActivity() {
    /**
     * This is assigned in onCreate before any other use. onDestroy and the key handlers depend on
     * that assignment.
     */
    lateinit var binding: ProgressWebViewBinding
    private val jsBridgeName = "TimeShowJSBridge"
    /**
     * This stays empty when the intent has no url extra. shouldOverrideUrlLoading compares each
     * link's host against this field's host.
     */
    private var url = ""

    companion object {
        fun start(context: Context, url: String, deviceModel: String) {
            Intent(context, TimeShowBrowserActivity::class.java).also {
                it.putExtra("url", url)
                it.putExtra("device_model", deviceModel)
                context.startActivity(it)
            }
        }
    }

    private fun loadUrlFromIntent() {
        val browserUrl = intent.getStringExtra("url")
        val deviceModel = intent.getStringExtra("device_model")
        if (!TextUtils.isEmpty(browserUrl)) {
            url = browserUrl!!
            // The code adds "&" if the URL already has a query string and "?" otherwise.
            if (url.contains("?")) {
                url += "&"
            } else {
                url += "?"
            }
            val isOversea = AppSettings.isOversea()
            url += "oversea=$isOversea" +
                "&platform=android" +
                "&deviceModel=${URLEncoder.encode(
                    deviceModel,
                    "utf-8"
                ).replace("+", "%20")}"
        }
        Logger.log("TimeShowBrowserActivity", "browserUrl = %s", url)
    }

    /**
     * This must run after loadUrlFromIntent, because it ends by loading the url field.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected fun initView() {
        // Webview
        binding.webView.requestFocus()
        binding.webView.setHorizontalScrollBarEnabled(false)
        binding.webView.setVerticalScrollBarEnabled(false)
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                ColorResources.background
            )
        )
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true // 自适应手机屏幕
        webSettings.loadWithOverviewMode = true
        // 支持 Dom Storage
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        // The cache mode is chosen once, from the connectivity at this moment. It is not updated
        // if the network state changes later.
        if (NetworkUtils.isNetworkConnected(this)) {
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            // 没网络的情况下都是用缓存
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        // Let pages load passive http resources alongside https content, but no http scripts
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Only the download URL is used. It is opened with ACTION_VIEW, so the WebView itself
        // never downloads the file.
        binding.webView.setDownloadListener(DownloadListener { url, userAgent,
            contentDisposition, mineType, contentLength ->
            openDownloadExternally(url, userAgent, contentDisposition, mineType, contentLength)
        })
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Non-http(s) links and links to other hosts are handed to other apps; same-host http(s) pages load in this WebView
                return if (!url.startsWith("http://") && !url.startsWith("https://") ||
                    !Uri.parse(url).host.equals(Uri.parse(this@TimeShowBrowserActivity.url).host, ignoreCase = true)
                ) {
                    // If no app can take the link, the exception is printed and true is still
                    // returned, so the WebView does not load it.
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    true
                } else {
                    view.loadUrl(url)
                    false
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                // 设置webview加载页面的进度条
                binding.progressBar.progress = newProgress
                // The bar hides only at exactly 100. Any lower progress value makes it visible
                // again.
                if (newProgress == 100) {
                    // 加载完成进度条消失
                    binding.progressBar.visibility = View.GONE
                } else {
                    // 开始加载
                    binding.progressBar.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                setTitle(view.title)
            }
        }
        // 清除之前使用webview访问的数据的历史记录
        binding.webView.clearHistory()
        binding.webView.loadUrl(url)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.timeShowBrowser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This binds the first child of contentView, so the layout given by getLayoutId must be
        // that child.
        binding = ProgressWebViewBinding.bind(contentView.getChildAt(0))
        toolbar.visibility = View.GONE
        // loadUrlFromIntent must come before initView, because initView loads the url built here.
        loadUrlFromIntent()
        initView()
        // The bridge is registered after initView has already called loadUrl.
        binding.webView.addJavascriptInterface(JsBridge(), jsBridgeName)
    }

    /**
     * Child views are removed and history is cleared before destroy(). The WebView is not used
     * after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.removeAllViews()
        binding.webView.clearHistory()
        binding.webView.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to the previous page while the WebView has history. Once history runs out, the
        // normal back handling closes the activity.
        return if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) { // 设置点击后退按钮WebView后腿
            binding.webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()// 后退
            return true
        }
        return super.onSupportNavigateUp()
    }

    private fun openDownloadExternally(
        downloadUrl: String, userAgent: String?,
        contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.data = Uri.parse(downloadUrl)
        startActivity(viewIntent)
    }

    /**
     * Pages call these methods from JavaScript under the name "TimeShowJSBridge". The WebView runs
     * them on its own background thread, not on the main thread. The token, account and wwid come
     * straight from UserSession.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun localLogin() {
            Intent(this@TimeShowBrowserActivity, AccountHomeActivity::class.java).also {
                it.putExtra(
                    "key_type",
                    "key_login"
                )
                // This opens the account screen in login mode with request code 1000.
                this@TimeShowBrowserActivity.startActivityForResult(it, 1000)
            }
        }

        @JavascriptInterface
        fun getToken(): String {
            return UserSession.getToken()
        }

        @JavascriptInterface
        fun getAccount(): String {
            return UserSession.getAccount()
        }

        @JavascriptInterface
        fun getWwid(): String {
            return UserSession.getWwid()
        }

        @JavascriptInterface
        fun pop() {
            // This closes the activity, which lets the page dismiss its own browser.
            finish()
        }

        @JavascriptInterface
        fun hasTimeShowApp(): Boolean {
            return TimeShowChecker.isTimeShowAppInstalled(this@TimeShowBrowserActivity)
        }

        @JavascriptInterface
        fun getPackageName(): String {
            // This returns the application context's package name, not a value read from this
            // activity.
            return CommonUtils.getAppContext().packageName
        }
    }
}
