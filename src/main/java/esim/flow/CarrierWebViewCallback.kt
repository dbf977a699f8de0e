package esim.flow

/** The web view callback of a carrier web flow under the name its implementations use. */
typealias CarrierWebViewCallback = webview.WebViewCallback
