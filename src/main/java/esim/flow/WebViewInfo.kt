package esim.flow

import com.google.android.gms.internal.wear_companion.WebViewData

/**
 * Contains necessary objects to perform a WebView session.
 *
 * @property webFlow The web configuration for the opened session.
 * @property request The input to the request.
 * @property callbackProvider The object necessary to provide callbacks to the web page.
 */
data class WebViewInfo(
  val webFlow: Configuration,
  val request: WebViewData,
  val callbackProvider: CallbackProvider,
)
