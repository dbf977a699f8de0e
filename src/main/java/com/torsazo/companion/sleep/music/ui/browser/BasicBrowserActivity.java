package com.torsazo.companion.sleep.music.ui.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torsazo.companion.base.m3.LoadingDialog;

/**
 * Shows a web page of the app's web pages in a WebView: the page of the intent's "url" extra,
 * titled by "key_title" or else by the page; with "can_goback" the back key first goes back in the
 * page history. The pages call the app through the JavaScript object "TorsazoJSBridge".
 */
public class BasicBrowserActivity extends AppCompatActivity {

    private static final String JS_BRIDGE_NAME = "TorsazoJSBridge";
    private static final String VIP_PAY_ACTIVITY = "com.torsazo.companion.sleep.music.ui.VipPayBrowserActivity";

    private WebView webView;
    private ProgressBar progressBar;
    private AlertDialog loadingDialog;
    private boolean fixedTitle;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!fixedTitle) {
                    setTitle(title);
                }
            }
        });
        webView.addJavascriptInterface(createJsBridge(), JS_BRIDGE_NAME);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getIntent().getBooleanExtra("can_goback", false) && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        processIntent();
    }

    protected JsBridge createJsBridge() {
        return new JsBridge();
    }

    /**
     * The page to show; by default the intent's "url" extra.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Loads the page the intent names now.
     */
    protected void processIntent() {
        String title = getIntent().getStringExtra("key_title");
        fixedTitle = !TextUtils.isEmpty(title);
        if (fixedTitle) {
            setTitle(title);
        }
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected void showLoading(String message) {
        hideLoading();
        loadingDialog = LoadingDialog.create(this, message);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * What the pages can ask of the app.
     */
    public class JsBridge {

        /**
         * Opens the VIP payment screen, which loads the page where the user opens or renews the
         * sleep VIP.
         */
        @JavascriptInterface
        public void openVipPage() {
            startActivity(new Intent().setClassName(BasicBrowserActivity.this, VIP_PAY_ACTIVITY));
        }
    }
}
