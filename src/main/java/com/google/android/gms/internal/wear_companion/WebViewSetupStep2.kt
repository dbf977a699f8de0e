/*
 * Runs one setup step that shows a carrier page in a WebView and turns the events posted by the
 * page's JavaScript interfaces into a step status. onStepStarted must run before loadWebView or
 * finish, because it sets the navigator and the supervisor job that WebView loads are launched
 * under. It then loops on an unbounded event channel on the main dispatcher. Lifecycle events move
 * the status, while other events are forwarded to the activation and non-primary ICCID channels.
 * Once the status is FINISHED, ERROR or ABORTED it is frozen, and finish then either navigates
 * back or completes the step.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.OperationState
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.WebView
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep
import com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep.Status
import esim.flow.Authentication
import esim.flow.Event
import esim.flow.Provisioning
import esim.flow.UrlOverridden
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reactive.StateFlow
import provisioning.CompletionStatus
import provisioning.Dismissed
import provisioning.RequiresAction
import app.setup.SetupNavigator
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/** A [com.google.android.libraries.wear.companion.esim.provisioning.odsa.steps.WebViewSetupStep]
 * that shows a WebView to user and takes actions based on what user does in the WebView.
 */
class WebViewSetupStep2(
  private val peerId: String,
  private val odsaManager: EsimSessionApi,
  private val setupState: OperationState,
  private val activationEventChannelProvider: ChannelHolder,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  internal val esimSetupHelper: CarrierConnector,
  mainCoroutineDispatcher: MainDispatcherHolder,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val odsaLockOwner: OdsaLockOwner,
  private val carrierConfigurations: CarrierConfigurationProvider,
  private val application: Context,
  private val eventLoggerFactory: EventLoggerFactory?,
  private val cwEsimBuilder: CwEsimBuilder,
  private val stepCounterFactory: StepViewFactory,
) : WebViewSetupStep() {
  /**
   * Set in onStepStarted; calling finish before the step has started throws an
   * uninitialized-property error.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  internal val context: Context get() = application

  private val mainCoroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  /**
   * Only its context is used, to move the POST request and the body read off the main thread in
   * startRequest.
   */
  private val ioCoroutineScope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
  /**
   * Replaced on every onStepStarted and cancelled in onStepStopped; WebView loads are launched as
   * its children, so stopping the step cancels loads still pending.
   */
  private lateinit var webviewJob: Job
  private var stepJob: Job? = null

  /**
   * Unbounded, so senders never suspend; it is handed to the callback provider in loadWebView and
   * drained by the loop in onStepStarted.
   */
  private val eventChannel = Channel<Any?>(Channel.UNLIMITED)
  private var webViewSession: ModuleSingleton? = null

  private val stepCounter = EsimLogger(cwEsimBuilder)

  private val statusHolder = LatestValueStore(Status.NOT_READY)
  /**
   * Terminal statuses: once one is reached, setStatus ignores later changes, and only then is
   * finish allowed.
   */
  private val stopStatuses =
    listOf(Status.FINISHED, Status.ERROR, Status.ABORTED)

  private val statusFlow: StateFlow<Status> = statusHolder.toCurrentFlowable()
  override fun getStatus(): StateFlow<Status> = statusFlow

  internal fun setStatus(
    status: Status,
    method: CompletionStatus? = null,
    value: String? = null,
    openIdUrl: String? = null,
  ) {
    // Example: after OdsaError sets ERROR, a later OdsaFinished only logs a warning and leaves the
    // status, openIdUrl and completion untouched.
    val oldStatus = statusHolder.value
    if (oldStatus in stopStatuses) {
      // Do not change to new status if we have already finished this step.
      logWarn { "Ignore setStatus to $status after WebView is already done with $oldStatus" }
      return
    }
    // Overwritten on every accepted call, so a call whose value is null clears openIdUrl.
    setupState.openIdUrl = value
    // Only overwrite the completion status while it still requires action.
    if (method != null && setupState.completion == RequiresAction) {
      setupState.completion = method
    }
    statusHolder.setValue(status)
  }

  /** Completes the step, navigating back instead while the step still requires action.  */
  override fun finish() {
    // Throws IllegalStateException while the status is still NOT_READY or START.
    check(statusHolder.value in stopStatuses) {
      "Cannot finish step in ${statusHolder.value}"
    }

    val fromAction = setupState.completion is RequiresAction
    if (fromAction) {
      // A successful back navigation ends the step without calling finish on the navigator.
      val completed = stepCompletionProvider.navigateBack()
      if (completed) {
        return
      }
      logWarn { "Unable to navigate back to previous step" }
      // Back navigation failed, so dismiss the step instead.
      setupState.completion = Dismissed
    }

    if (!stepCompletionProvider.isValid()) {
      logError { "StepCompletionProvider is already invalidated" }
      return
    }
    stepCompletionProvider.finish()
  }

  /** The URI for the user action, or null if no user action is needed.  */
  private var userActionUriValue: String? = null

  override fun getUserActionUri(): String? = userActionUriValue

  @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
  override fun loadWebView(webView: WebView) {
    // Nothing is configured or loaded when the setup state has no WebView info.
    setupState.webViewInfo?.let { info ->
      when (val flow = info.webFlow){
        is Provisioning -> {
          // Provisioning flows limit navigation to the flow's URL allowlist; authentication flows
          // get a client built from the cookie-keeping flag and the entitlement server URL.
          webView.setWebViewClient(AllowlistWebViewClient(this, flow.urlAllowlist))
        }
        is Authentication -> {
          webView.setWebViewClient(AuthenticationWebClient(this, flow.shouldKeepCookies, flow.entitlementServerUrl))
        }

      }
      webView.settings.javaScriptEnabled = true
      webView.settings.domStorageEnabled = true
      webView.settings.saveFormData = false
      webView.settings.savePassword = false
      webView.settings.displayZoomControls = false

      // Add javascript interfaces so that it can communicate with ODSA.
      info.callbackProvider.getInterfaces(eventChannel)?.let { interfaces ->
        for (jsInterface in interfaces) {
          // Each object is reachable from page scripts under its name; the objects are built with
          // eventChannel, so what they send reaches the loop in onStepStarted.
          webView.addJavascriptInterface(jsInterface.obj, jsInterface.name)
        }
      }
      // Runs after the client and the interfaces are set, so the first page load already has them.
      startRequest(info.request, webView)
    }
  }

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    // The step data is built whenever an event logger is present.
    eventLoggerFactory?.let {
      stepCounter.build()
    }
    stepCounterFactory.createStepView(this)?.let {
      webViewSession = eventLoggerFactory?.createEventLogger(it, stepCounter.build())
    }

    this.stepCompletionProvider = stepCompletionProvider

    webviewJob = SupervisorJob()

    // Loops until cancelled; events are handled one at a time in arrival order on the main
    // dispatcher, so every status change happens on that thread.
    stepJob = mainCoroutineScope.launch {
      while (true) {
        when (val item = eventChannel.receive()) {
          is RequestWebViewStart -> {
            // The activation channel, when present, is attached to the setup state before the
            // status moves to START.
            activationEventChannelProvider.channel?.let { channel ->
              setupState.setActivationEventChannel(channel)
            }
            val onCompleted = item.onCompleted
            if (onCompleted != null) {
              // onCompleted is passed as the openIdUrl argument and value is null, so
              // setupState.openIdUrl becomes null here.
              setStatus(Status.START, null, null, onCompleted)
            } else {
              logError { "onCompleted is not expected to be null" }
            }
          }

          is OdsaFinished -> {
            // ICCIDs of the peer's other enabled eSIMs; they are announced only when the list is
            // non-empty.
            val unmanagedIccids = esimSetupHelper.getOtherEnabledEsims(peerId)
            unmanagedIccids.let {
              if (it.isNotEmpty()) {
                nonPrimaryIccidsEventChannelProvider.channel?.trySend(
                  NonPrimaryProfileInstalled(it)
                )
              }
            }
            // The event's setup state is passed as the completion status and its openIdUrl as the
            // value, which setStatus writes into this step's setup state.
            setStatus(Status.FINISHED, item.setupState, item.setupState.openIdUrl, null)
          }

          is OdsaError -> {
            setStatus(Status.ERROR, null, null, null)
          }

          is OdsaExit -> {
            setStatus(Status.ABORTED, null, null, null)
          }

          is RequestProfile -> emitEvent(item)
          is UpdateProgress2 -> emitEvent(item)
          is CheckTol -> emitEvent(item)
          is RequestGetTolFromOds -> emitEvent(item)
          is InitiatePostPurchase -> emitEvent(item)
          is SetGoogleServicePackages -> emitEvent(item)
          is OnError -> emitEvent(item)
          else -> {
            logError { "Received unrecognized event $item" }
          }
        }
      }
    }
  }

  override fun onStepStopped() {
    // Records the final completion status before cancelling the loop and any pending WebView
    // loads.
    val setupState = setupState.completion
    stepCounter.setCompletionStatus(setupState)
    eventLoggerFactory?.let {
      stepCounter.build()
    }
    stepJob?.cancel()
    stepJob = null
    webviewJob.cancel()
  }

  /** Returns whether the step should be available or not to the user.  */
  override fun isAvailable(): Boolean = (setupState.completion == RequiresAction && setupState.webViewInfo != null
      && !setupState.isCarrierAppNeeded())

  fun setUserActionUri(uri: String?) {
    this.userActionUriValue = uri
  }

  /** Describes the availability and status of this step.  */
  override fun toString(): String {
    return "WebViewSetupStep(available=${isAvailable()}, status=${statusHolder.value})"
  }

  // Read response from web server
  private fun readResponseBody(connection: HttpURLConnection): String {
    // A line separator is appended after every line, so a non-empty body always ends with one; on
    // an IOException, whatever was read so far is returned, which may be empty.
    val response = StringBuilder()
    try {
      BufferedReader(InputStreamReader(connection.inputStream)).use { inputStream ->
        var inputLine: String? = ""
        while (inputStream.readLine().also { inputLine = it } != null) {
          response.append(inputLine + System.lineSeparator())
        }
      }
    } catch (e: IOException) {
      logError { "Unable to read from URL" }
    } finally {
      connection.disconnect()
    }
    return response.toString()
  }

  private fun openPostConnection(request: WebViewData, url: URL): HttpURLConnection? {
    try {
      // Process-wide: redirect following is turned off for every HttpURLConnection created
      // afterwards, not just this one.
      HttpURLConnection.setFollowRedirects(false)
      val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
      // Also process-wide: a new, empty default cookie manager is installed on every POST.
      CookieHandler.setDefault(CookieManager())

      // Add headers
      for ((key, value) in request.headers) {
        urlConnection.setRequestProperty(key, value)
      }

      urlConnection.readTimeout = 15000
      urlConnection.connectTimeout = 15000
      urlConnection.requestMethod = "POST"

      // Use fixed-length streaming when the carrier configuration asks for it, chunked
      // streaming otherwise.
      val configuration = carrierConfigurations.currentConfig
      // Example: a 10-character ASCII body declares a fixed length of 10 bytes, and a null body
      // declares 0; otherwise chunk length 0 lets the platform choose its default chunk size.
      if (configuration != null && configuration.isWifiCallingEnabled == true) {
        urlConnection.setFixedLengthStreamingMode(request.body?.toByteArray(StandardCharsets.UTF_8)?.size ?: 0)
      } else {
        urlConnection.setChunkedStreamingMode(0)
      }
      urlConnection.doInput = true
      val postParams = request.body
      urlConnection.doOutput = true
      // Opening the output stream sends the request headers, so every property above must already
      // be set.
      val os = urlConnection.outputStream
      val writer = BufferedWriter(OutputStreamWriter(os, StandardCharsets.UTF_8))
      writer.write(postParams ?: "")
      writer.close()
      os.close()
      return urlConnection
    } catch (e: Exception) {
      logError(e) { "Error POSTing to Web Server" }
    }
    // Any exception, including one from the cast or the write, gives null, and the caller then
    // loads nothing.
    return null
  }

  private fun startRequest(request: WebViewData, webView: WebView) {
    // GET requests load directly in the WebView with the request headers; every other method is
    // sent as a POST through openPostConnection.
    if (request.methodType == HttpMethod.GET) {
      mainCoroutineScope.launch(webviewJob) {
        webView.loadUrl(request.url, request.headers)
      }
    } else {
      // Only POST when the URL can be resolved.
      val url = esimSetupHelper.resolveUrl(request.url)
      if (url != null) {
        mainCoroutineScope.launch(webviewJob) {
          // Network work runs on the IO dispatcher; the coroutine resumes on main before it
          // touches the WebView.
          val response = withContext(ioCoroutineScope.coroutineContext) {
            openPostConnection(request, url)?.let { readResponseBody(it) }
          }
          // A failed POST gives null and loads nothing, but a failed read still loads the partial
          // or empty body.
          if (response != null) {
            // The request URL is the base, so relative links in the returned HTML resolve against
            // it.
            webView.loadDataWithBaseURL(
              request.url,
              response,
              "text/html",
              "utf-8",
              null
            )
          }
        }
      }
    }
  }

  /** Handles an event from the WebView on the main thread unless the event channel is closed.  */
  internal fun emitEvent(event: Event) {
    if (eventChannel.isClosedForSend) {
      return
    }
    // Launched outside webviewJob, so onStepStopped does not cancel these forwards.
    mainCoroutineScope.launch {
      // The carrier's login page ended at the entitlement server's URL (its code and state): the
      // step is done, and the carrier operation runs again with that URL (openIdUrl).
      if (event is UrlOverridden) setStatus(Status.FINISHED, value = event.url)
      nonPrimaryIccidsEventChannelProvider.channel?.trySend(EventReceived(event))
      activationEventChannelProvider.channel?.trySend(WebEvent(event))
    }
  }

  private fun logWarn(s: () -> String) {
    if (Log.isLoggable(LOG_TAGS[0], Log.WARN))
      s.invoke().chunked(logger).forEach { Log.w(LOG_TAGS[0], "${LOG_TAGS[1]} $it") }
  }

  private fun logError(s: () -> String) {
    if (Log.isLoggable(LOG_TAGS[0], Log.ERROR))
      s.invoke().chunked(logger).forEach { Log.e(LOG_TAGS[0], "${LOG_TAGS[1]} $it") }
  }

  private fun logError(e: Throwable, s: () -> String) {
    if (Log.isLoggable(LOG_TAGS[0], Log.ERROR))
      s.invoke().chunked(logger).forEach { Log.e(LOG_TAGS[0], "${LOG_TAGS[1]} $it", e) }
  }
  /**
   * Room per log line: 4064 minus the prefix, one separating space and the tag; longer messages
   * are split into chunks of this size.
   */
  private val logger get() = 4064 - LOG_TAGS[1].length - 1 - LOG_TAGS[0].length

  companion object {
    internal val logTags get() = LOG_TAGS

    private val LOG_TAGS =
      TagValidator.makeTagPair(
        LogTag.getSetupTag(),
        "[WebViewSetupStep]"
      )
  }
}
