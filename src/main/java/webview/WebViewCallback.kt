package webview

/** A carrier web page's callback: [jsObject] is the JavaScript bridge the page calls. */
abstract class WebViewCallback {
  abstract val jsObject: Any
}
