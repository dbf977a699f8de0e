package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.google.android.libraries.wear.companion.esim.ProfileActivation
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.esim.carrier.CarrierType
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import com.google.common.collect.ImmutableSet
import app.style.EsimConfiguration
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import esim.provisioning.Schedule
import esim.provisioning.PollingExecutor
import profiles.ProfileInfo
import esim.flow.Provisioning
import esim.flow.Authentication
import esim.flow.WebViewInfo
import esim.flow.sendEvent

/**
 * Controller that runs the eSIM setup flows through ODSA and the eSIM communicator.
 *
 * @param appContext Application context.
 * @param odsaUiMediator ODSA mediator.
 * @param carrierConfig Carrier configuration.
 * @param esimCommunicator ESIM communicator.
 * @param telephonyManager Telephony manager.
 * @param mainCoroutineDispatcher Main coroutine dispatcher.
 * @param profileCacheManager Profile cache manager.
 * @param bluetoothStatusMonitor Bluetooth status monitor.
 * @param esimConfiguration ESIM configuration.
 * @param subscriptionManager Subscription manager.
 * @param permissionApi Permission API wrapper.
 * @param backgroundDispatcher Background coroutine dispatcher.
 * @param nonPrimaryIccidsEventChannelProvider Provider of the non-primary ICCID event channel.
 */
class EsimSetupController(
  appContext: Context,
  odsaUiMediator: OdsaManager,
  carrierConfig: CarrierConfig,
  esimCommunicator: EsimCommunicator,
  telephonyManager: TelephonyManager,
  mainCoroutineDispatcher: MainDispatcherHolder,
  profileCacheManager: ProfileCacheApi,
  bluetoothStatusMonitor: BluetoothStatusMonitor,
  esimConfiguration: EsimConfiguration,
  subscriptionManager: SubscriptionManager,
  permissionApi: PermissionApi,
  backgroundDispatcher: CoroutineDispatcher,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
) : EsimSessionApi, RequestSender {

  private val context: Context = appContext
  private val odsaUiMediator: OdsaManager = odsaUiMediator
  internal val carrierConfig: CarrierConfig = carrierConfig
  internal val esimCommunicator: EsimCommunicator = esimCommunicator
  private val telephonyManager: TelephonyManager = telephonyManager
  private val mainDispatcher = mainCoroutineDispatcher
  private val profileCacheManager: ProfileCacheApi = profileCacheManager
  private val bluetoothStatusMonitor: BluetoothStatusMonitor = bluetoothStatusMonitor
  private val esimConfiguration: EsimConfiguration = esimConfiguration
  private val subscriptionManager: SubscriptionManager = subscriptionManager
  private val permissionApi: PermissionApi = permissionApi
  private val backgroundDispatcher: CoroutineDispatcher = backgroundDispatcher

  private val backgroundScope: CoroutineScope = CoroutineScope(backgroundDispatcher)
  internal val mainScope: CoroutineScope = CoroutineScope(mainDispatcher.dispatcher)
  internal val profileEventSource: PollingExecutor = PollingExecutor(backgroundScope)
  private val downloadLockManager = OdsaMonitor(this)
  /**
   * This is set by getProfileState and cleared by unregisterCallback.
   */
  private var activeLock: ConfigHolder? = null
  /**
   * A single permit means at most one profile download can run at a time.
   */
  private val downloadSemaphore = Semaphore(1)

  /**
   * Builds the descriptor of a profile flow.
   *
   * @param iccid ICCID of the profile.
   * @param requestProfile Request whose ICCID list is used.
   * @return A [ConfigDescriptor] with the carrier's ids.
   */
  private fun createProfileState(iccid: String, requestProfile: OdsaDownloadRequest): ConfigDescriptor {
    // The ICCID list comes from the request, not from a profile listing.
    val iccidList = requestProfile.getIccidList()
    return ConfigDescriptor(
      iccid,
      iccidList,
      carrierConfig.getCarrierId(),
      carrierConfig.getSlotIndex(),
    )
  }

  /**
   * Checks the download info of the companion's profiles through ODSA.
   *
   * @param requestProfile The download request to query with.
   * @return The ODSA response.
   */
  private suspend fun queryProfileList(requestProfile: OdsaDownloadRequest): PushTokenResponse {
    // The coroutine suspends until the mediator's callback delivers a response.
    return suspendCancellableCoroutine { continuation ->
      val request = CheckDownloadInfoRequest(AuthToken(), requestProfile)
      odsaUiMediator.requestSecond(request) { response ->
        resumeWithResponse(continuation, response)
      }
    }
  }

  /**
   * Requests profile info through ODSA.
   *
   * @param requestProfile The download request to query with.
   * @return The ODSA response.
   */
  private suspend fun requestProfileInfo(requestProfile: OdsaDownloadRequest): PushTokenResponse {
    return suspendCancellableCoroutine { continuation ->
      val request = CheckOneNumberRequest(AuthToken(), requestProfile)
      odsaUiMediator.requestThird(request) { response ->
        resumeWithResponse(continuation, response)
      }
    }
  }

  /**
   * Deletes the stored entitlement token through the ODSA mediator.
   *
   * @return The ODSA response.
   */
  private suspend fun fetchEsimInfo(): PushTokenResponse {
    return suspendCancellableCoroutine { continuation ->
      odsaUiMediator.requestFourth(EsimInfoRequest()) { response ->
        continuation.resume(response)
      }
    }
  }

  /**
   * Lists the ICCIDs of the carrier's profiles that are not deactivated for reuse.
   *
   * @param iccid ICCID passed to the profile listing.
   * @return The ICCIDs of the visible profiles.
   */
  private suspend fun listVisibleProfiles(iccid: String): List<String> {
    // A null listing is treated as an empty one, so the result is then an empty list.
    val allProfiles = esimCommunicator.getInstalledProfiles(iccid) ?: emptyList()
    // Profiles are kept when their MCC-MNC is in the carrier's list. A profile with no stored
    // state is also kept, because its null status differs from DEACTIVATED_NO_REUSE.
    return allProfiles
      .filter { carrierConfig.getMccMncs().contains(it.mccMnc) }
      .filter { profile ->
        esimCommunicator.getProfileActivation(profile.iccid)?.status !=
          ProfileActivation.Status.DEACTIVATED_NO_REUSE
      }
      .map { it.iccid }
  }

  /**
   * Starts the ODSA flow with the carrier's entitlement settings.
   *
   * @param iccid ICCID of the profile.
   * @param requestProfile The download request.
   * @param numberType Number type.
   * @return A failed [InitResponse] when the carrier config is unusable, else the flow's result.
   */
  private suspend fun startOdsaFlow(
    iccid: String,
    requestProfile: OdsaDownloadRequest,
    numberType: Int
  ): Any {
    val errorResult = InitResponse.builder().setResult(ResultCode.FAIL).build()

    // With no MCC-MNC, every profile filter in this class would match nothing, so the flow fails
    // before any request is built.
    if (carrierConfig.getMccMncs().isEmpty()) {
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val message = "Carrier config contains no MCCMNC"
        // Each log line is split into chunks. For example, with a 12-character tag, 4064 - 12
        // gives 4052-character pieces; a 9000-character message becomes three Log.e calls.
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
      }
      return errorResult
    }

    val requestBuilder = OdsaRequestBuilder()
    // When the SIM operator is null, it is left unset on the builder.
    telephonyManager.simOperator?.let { simOperator ->
      requestBuilder.setSimOperator(simOperator)
    }
    requestBuilder.setNumberType(numberType)

    val entitlement = EntitlementSpec()

    val authSpecs = ArrayList<AuthMechanismSpec>()
    // Only EAP_AKA and OIDC are sent, in the carrier's order. Other mechanisms are skipped, so the
    // list can be empty.
    for (mechanism in (carrierConfig as CarrierConfigurationProvider).authenticationMechanisms) {
      val authSpec = when (mechanism) {
        Configuration.AuthenticationMechanism.EAP_AKA ->
          AuthMechanismSpec().apply {
            name = "EAP-AKA"
            isEnabled = true
          }
        Configuration.AuthenticationMechanism.OIDC ->
          AuthMechanismSpec().apply {
            name = "OpenID Connect"
            isEnabled = true
          }
        else -> null
      }
      authSpec?.let { authSpecs.add(it) }
    }
    entitlement.authMechanisms = authSpecs

    // Entitlement types other than these four fail the flow with errorResult. Only TS43 and
    // Samsung set specVersion.
    when (carrierConfig.getEntitlementType()) {
      CarrierType.TS43 -> {
        entitlement.version = 3
        entitlement.specVersion = "6.1"
      }
      CarrierType.MVS -> {
        entitlement.version = 4
      }
      CarrierType.Ericsson -> {
        entitlement.version = 2
      }
      CarrierType.Samsung -> {
        entitlement.version = 1
        entitlement.specVersion = "1.13"
      }
      else -> {
        val tag = LogTag.getSetupTag()
        if (Log.isLoggable(tag, Log.ERROR)) {
          val message = "Entitlement spec not supported: ${carrierConfig.getEntitlementType().name}"
          val chunkSize = 4064 - tag.length
          message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
        }
        return errorResult
      }
    }
    entitlement.serverUrl = carrierConfig.getEntitlementServerUrl()
    entitlement.userAgent = carrierConfig.getUserAgent()

    val params = ArrayList<ConfigParam>()
    // TextUtils.isEmpty is true for both null and "", so the param is left out in either case.
    if (!TextUtils.isEmpty(carrierConfig.getCustomAppId())) {
      val customAppId = ConfigParam().apply {
        key = "ts43customappid"
        value = carrierConfig.getCustomAppId()
      }
      params.add(customAppId)
    }

    // The boolean is sent as the text "true" or "false"; mobiledataonly is sent the same way.
    val companionIdInEsimRequest = ConfigParam().apply {
      key = "companionidinesrequest"
      value = carrierConfig.isEsimRequest().toString()
    }
    params.add(companionIdInEsimRequest)

    val mobileDataOnly = ConfigParam().apply {
      key = "mobiledataonly"
      value = carrierConfig.isMobileDataOnly().toString()
    }
    params.add(mobileDataOnly)

    entitlement.params = params

    val odsaRequest = OdsaRequest().apply {
      setEntitlement(entitlement)
      resultCode = carrierConfig.getResultCode()
    }
    val odsaDevice = DeviceInfo2().apply { deviceInfo = carrierConfig.getDeviceInfo() }
    odsaDevice.carrierInfo = carrierConfig.getCarrierInfo()
    odsaRequest.setDevice(odsaDevice)

    val clientInfo = ClientInfo().apply {
      name = "WearOS"
      version = "3.0"
    }

    val initRequest = InitRequest(requestBuilder, odsaRequest, clientInfo, requestProfile)
    val profileState = createProfileState(iccid, requestProfile)

    return suspendCancellableCoroutine<Any> { continuation ->
      val isCancelled = AtomicBoolean(false)
      // The cancellation handler is installed before init is called, so a cancellation during init
      // is still seen. The same AtomicBoolean is shared with the callback.
      continuation.invokeOnCancellation(CancelInitHandler(isCancelled, iccid))

      val initCallback = OdsaInitCallback(isCancelled, this, profileState, continuation)
      odsaUiMediator.requestFifth(initRequest, initCallback)
    }
  }

  /**
   * Builds the descriptor of the carrier's profiles.
   *
   * @param eid Id passed to the profile listing.
   * @return A [ConfigDescriptor] with the ICCIDs of the carrier's profiles.
   */
  private suspend fun getProfileStateOrNull(eid: String): ConfigDescriptor {
    // A null listing gives a descriptor with an empty ICCID list. Unlike createProfileState, the
    // first field here holds the id passed to the listing.
    val profiles =
      esimCommunicator.getInstalledProfiles(eid)?.filter { carrierConfig.getMccMncs().contains(it.mccMnc) }
        ?: emptyList()
    return ConfigDescriptor(
      eid,
      profiles.map { it.iccid },
      carrierConfig.getCarrierId(),
      carrierConfig.getSlotIndex(),
    )
  }

  /**
   * Changes the subscription through ODSA.
   *
   * @param iccid ICCID of the profile.
   * @param request The authentication token, or null for a new one.
   * @return The ODSA response.
   */
  private suspend fun changeSubscription(iccid: String, request: AuthToken?): PushTokenResponse {
    return suspendCancellableCoroutine { continuation ->
      val device = request ?: AuthToken()
      odsaUiMediator.requestFirst(
        ChangeSubscriptionRequest(device, SubscriptionAction.CHANGE_SUBSCRIPTION, iccid)
      ) { response ->
        resumeWithResponse(continuation, response)
      }
    }
  }

  /**
   * Requests the eUICC info for a download request through ODSA.
   *
   * @param requestProfile The download request.
   * @return The ODSA response.
   */
  private suspend fun requestProfileSync(requestProfile: OdsaDownloadRequest): PushTokenResponse {
    val refreshRequest = ProfileRefreshRequest(AuthToken(), requestProfile)
    return suspendCancellableCoroutine { continuation ->
      odsaUiMediator.requestSixth(refreshRequest) { response ->
        resumeWithResponse(continuation, response)
      }
    }
  }

  /**
   * Starts a subscription with the default number type through ODSA.
   *
   * @param request The authentication token, or null for a new one.
   * @return The ODSA response.
   */
  private suspend fun requestEuiccInfo(request: AuthToken?): PushTokenResponse {
    return suspendCancellableCoroutine { continuation ->
      val subscriptionRequest = request ?: AuthToken()
      odsaUiMediator.requestSeventh(
        StartSubscriptionRequest(subscriptionRequest, defaultNumberType)
      ) { response ->
        resumeWithResponse(continuation, response)
      }
    }
  }

  /**
   * Stores an activating state for a profile that has no stored state yet.
   *
   * @param iccid ICCID of the profile.
   */
  private suspend fun markProfileActivating(iccid: String) {
    val existingActivation = esimCommunicator.getProfileActivation(iccid)
    // The state is written only when none exists, so an ACTIVATED or DEACTIVATED state is never
    // reset to ACTIVATING here.
    if (existingActivation == null) {
      esimCommunicator.setProfileActivation(iccid, ProfileActivation(ProfileActivation.Status.ACTIVATING))
    }
  }

  /**
   * Stores the activation state from ODSA activation data and reports a changed state.
   *
   * @param data The activation data.
   * @param manager Channel that receives a [ProfileActivatedEvent] when the state changed.
   */
  private suspend fun updateProfileActivation(data: ProfileActivationData, manager: SendChannel<EsimFlowEvent>) {
    val iccid = data.getIccid()
    // Activation data with a null or blank ICCID is only logged. Nothing is stored and no event is
    // sent.
    if (iccid.isNullOrBlank()) {
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val message = "Invalid profile ICCID in activation data"
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
      }
      return
    }

    val activationStatus: ProfileActivation.Status =
      when (data.getServiceState()) {
        ServiceState.ACTIVATED -> ProfileActivation.Status.ACTIVATED
        ServiceState.ACTIVATING -> ProfileActivation.Status.ACTIVATING
        // A deactivation splits on the subscribe status. Only NO_REUSE gives DEACTIVATED_NO_REUSE,
        // which listVisibleProfiles then hides.
        ServiceState.DEACTIVATED ->
          if (data.getSubscribeStatus() == SubscribeStatus.NO_REUSE) {
            ProfileActivation.Status.DEACTIVATED_NO_REUSE
          } else {
            ProfileActivation.Status.DEACTIVATED
          }
        else -> ProfileActivation.Status.NONE
      }

    val existingActivation = esimCommunicator.getProfileActivation(iccid)
    // Here activationStatus is never null. So a profile with no stored state always counts as
    // changed, and its first successful write always sends an event.
    val hasStateChanged = existingActivation?.status != activationStatus

    // Only SUPPORT allows data. Any other value, including null, stores false.
    val cellularDataAllowed = data.getPrimarySupport() == SupportStatus.SUPPORT
    val wifiDataAllowed = data.getSecondarySupport() == SupportStatus.SUPPORT
    val newActivation = ProfileActivation(activationStatus, cellularDataAllowed, wifiDataAllowed)

    // An event is sent only when the write succeeds and the status changed. A change only to the
    // cellular or Wi-Fi flags is stored but sends no event.
    val result = esimCommunicator.setProfileActivation(iccid, newActivation)
    if (result != zzcev.zza) {
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val message = "Failed to update profile activation data for ${data.getIccid()}"
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
      }
    } else if (hasStateChanged) {
      sendEvent(manager, ProfileActivatedEvent(iccid))
    }
  }

  /**
   * Downloads a profile by activation code or, failing that, by SM-DP+ address.
   *
   * @return The download's event, or [EuiccNotSupported] when the download info is unusable.
   */
  private suspend fun handleDownloadInfo(
    iccid: String,
    downloadInfo: DownloadInfo?,
    activationData: SendChannel<EsimFlowEvent>,
    signal: SendChannel<EsimFlowEvent>,
    onResult: ConfigHolder?
  ): EsimFlowEvent {
    if (downloadInfo == null) {
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val message = "Download Info is empty"
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
      }
    } else {
      val activationCode = downloadInfo.activationCode
      // An activation code takes precedence over an SM-DP+ address. The address is used only when
      // the code is null or blank.
      if (!activationCode.isNullOrBlank()) {
        return switchProfile(iccid, downloadInfo.activationCode, activationData, signal, onResult)
      }
      val smdpAddress = downloadInfo.profileSmdpAddress
      if (!smdpAddress.isNullOrBlank()) {
        return enableProfile(iccid, downloadInfo.profileSmdpAddress, activationData, signal, onResult)
      }
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        val message = "Download Info has no activation code or smdp address"
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
      }
    }
    // This is reached both when the download info is null and when it has neither a code nor an
    // address.
    return EuiccNotSupported
  }

  /**
   * Handles the result of a profile download operation.
   *
   * @param iccid ICCID of the profile.
   * @param downloadResult The [DownloadResult] of the download operation.
   * @param activationData Channel that receives failure events.
   * @param signal Second channel passed on to [downloadProfile].
   * @param onResponse Lock passed on to [downloadProfile].
   */
  private suspend fun handleDownloadResult(
    iccid: String,
    downloadResult: DownloadResult,
    activationData: SendChannel<EsimFlowEvent>,
    signal: SendChannel<EsimFlowEvent>,
    onResponse: ConfigHolder?
  ) {
    // The downloaded profile's iccid is both marked activating and passed on as peerId. AckFailure is
    // only logged and sends nothing to either channel.
    when (downloadResult) {
      is DownloadedProfile -> {
        markProfileActivating(downloadResult.iccid)
        downloadProfile(
          iccid,
          activationData,
          signal,
          peerId = downloadResult.iccid,
          onResult = onResponse, entitlement = null, targetDomain = null
        )
      }
      is AlreadyInstalledResult -> {
        val tag = LogTag.getSetupTag()
        if (Log.isLoggable(tag, Log.WARN)) {
          val message = "Profile already downloaded"
          val chunkSize = 4064 - tag.length
          message.chunked(chunkSize).forEach { chunk -> Log.w(tag, chunk) }
        }
        downloadProfile(iccid, activationData, signal, onResult = onResponse, entitlement = null, peerId = null, targetDomain = null)
      }
      is AckFailure -> {
        val tag = LogTag.getSetupTag()
        if (Log.isLoggable(tag, Log.WARN)) {
          val message = "Ignoring download result: $downloadResult"
          val chunkSize = 4064 - tag.length
          message.chunked(chunkSize).forEach { chunk -> Log.w(tag, chunk) }
        }
      }
      is CancelledDownloadResult -> activationData.send(EuiccRetryable)
      is ErrorResult -> activationData.send(DownloadErrorEvent(downloadResult.code))
      else -> {
        val tag = LogTag.getSetupTag()
        if (Log.isLoggable(tag, Log.ERROR)) {
          val message = "Download profile failed with reason: $downloadResult"
          val chunkSize = 4064 - tag.length
          message.chunked(chunkSize).forEach { chunk -> Log.e(tag, chunk) }
        }
        // Any result type not listed above is logged and reported as EuiccPending.
        activationData.send(EuiccPending)
      }
    }
  }

  /** Maps an ODSA error code to an event. */
  private fun mapErrorCode(code: Int?): EsimFlowEvent {
    // Codes not listed here, and a null code, map to EuiccPending.
    return when (code) {
      4001,
      2002,
      2001,
      5000 -> EuiccDenied
      3001 -> EuiccDetailedError(null)
      9000 -> EuiccSystemError
      else -> EuiccPending
    }
  }

  /**
   * Builds an ODSA download request from a profile.
   *
   * @param profile The profile to take the ids from.
   * @param iccids The ICCID list of the request.
   * @return The download request.
   */
  private fun buildProfileInfo(
    profile: ProfileInfo,
    iccids: List<String>
  ): OdsaDownloadRequest {
    // peerId carries the same value as eid, and matchingId is always sent empty.
    val eid = profile.eid
    return OdsaDownloadRequest().apply {
      iccid = profile.iccid
      smdpAddress = profile.smdpAddress
      iccidList = iccids
      matchingId = ""
      this.eid = eid
      confirmationCode = profile.confirmationCode
      version = "1.0"
      peerId = eid
      brand = "Acme"
    }
  }

  /**
   * Builds the web view setup for a platform code.
   *
   * @param webData The web view data, or null.
   * @param platform The platform code.
   * @return The web view setup, or null for missing data or an unsupported code.
   */
  internal fun buildPlatformRequest(webData: WebViewData?, platform: Int): WebViewInfo? {
    if (webData == null) {
      return null
    }
    val policy: esim.flow.Configuration =
      when (platform) {
        1001 -> {
          // Only a stored value of 1 keeps cookies. A missing setting reads as 0.
          val keepCookies =
            Settings.Global.getInt(context.contentResolver, "cw_esim_debug_keep_cookies", 0) == 1
          Authentication(keepCookies, carrierConfig.getEntitlementServerUrl())
        }
        1003,
        3001,
        3010 -> {
          // The copy is a snapshot with duplicates dropped, so later changes to the carrier's list
          // do not reach this policy.
          val filteredAllowlist = ImmutableSet.copyOf(carrierConfig.getAllowlist())
          Provisioning(filteredAllowlist)
        }
        else -> return null
      }
    // Of the three codes that use the allowlist policy, only 1003 sets this flag. 3001 and 3010
    // pass false.
    val isAllowlistOnly = platform == 1003
    return WebViewInfo(policy, webData, CallbackProvider(this, isAllowlistOnly))
  }

  /** Resumes the ODSA continuation with the given response. */
  private fun resumeWithResponse(
    continuation: CancellableContinuation<PushTokenResponse>,
    response: PushTokenResponse
  ) {
    // The lock monitor is stopped on every response, including those that arrive after the caller
    // was cancelled.
    downloadLockManager.complete()
    // This guard avoids resuming a continuation that is already completed or cancelled. In that
    // case the response is only logged and then dropped.
    if (continuation.isActive) {
      continuation.resume(response)
      return
    }

    val tag = LogTag.getSetupTag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Cannot resume continuation, response: $response"
      val chunkSize = 4064 - tag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
    }
  }

  /**
   * Returns true if the profile info is enabled and has a non-blank eid and confirmation code.
   *
   * @param info ProfileInfo to check.
   */
  private fun isValidProfileInfo(info: ProfileInfo): Boolean =
    ProfileInfo.isEnabled(info) && !info.eid.isBlank() && !info.confirmationCode.isBlank()

  /** Default number type for subscription selection. */
  companion object {
    // This number type is sent with every StartSubscriptionRequest built in requestEuiccInfo.
    private val defaultNumberType = NumberType.ONE_NUMBER

    // What the status check (OdsaCheckStatusTask) reaches of a controller.

    @JvmStatic
    fun getDownloadLockManager(controller: EsimSetupController): OdsaMonitor = controller.downloadLockManager

    suspend fun invokeListVisibleProfiles(controller: EsimSetupController, eid: String): List<String> =
      controller.listVisibleProfiles(eid)

    fun buildProfileInfo(controller: EsimSetupController, info: ProfileInfo, iccids: List<String>) =
      controller.buildProfileInfo(info, iccids)

    fun invokeCreateProfileState(controller: EsimSetupController, eid: String, request: OdsaDownloadRequest) =
      controller.createProfileState(eid, request)

    fun getBluetoothStatusMonitor(controller: EsimSetupController) = controller.bluetoothStatusMonitor

    suspend fun invokeQueryProfileList(controller: EsimSetupController, request: OdsaDownloadRequest) =
      controller.queryProfileList(request) as CheckDownloadInfoResponse

    suspend fun invokeRequestProfileInfo(controller: EsimSetupController, request: OdsaDownloadRequest) =
      controller.requestProfileInfo(request) as CheckOneNumberResponse

    fun getProfileCacheManager(controller: EsimSetupController) = controller.profileCacheManager

    fun mapErrorCode(controller: EsimSetupController, code: Int?) = controller.mapErrorCode(code)

    suspend fun invokeHandleDownloadInfo(
      controller: EsimSetupController,
      eid: String,
      downloadInfo: DownloadInfo?,
      events: SendChannel<EsimFlowEvent>,
      progress: SendChannel<EsimFlowEvent>,
      lock: ConfigHolder?,
    ) = controller.handleDownloadInfo(eid, downloadInfo, events, progress, lock)

    suspend fun invokeUpdateProfileActivation(
      controller: EsimSetupController,
      data: ProfileActivationData,
      events: SendChannel<EsimFlowEvent>,
    ) = controller.updateProfileActivation(data, events)

    fun getPermissionApi(controller: EsimSetupController) = controller.permissionApi

    fun getNonPrimaryIccidsChannelProvider(controller: EsimSetupController) =
      controller.nonPrimaryIccidsEventChannelProvider

    fun getSubscriptionManager(controller: EsimSetupController) = controller.subscriptionManager
  }

  /** Deletes the stored entitlement token on the background dispatcher. */
  override suspend fun loadProfiles(): PushTokenResponse {
    // fetchEsimInfo runs on the background dispatcher, whatever dispatcher the caller is on.
    return withContext(backgroundDispatcher) {
      fetchEsimInfo()
    }
  }

  /**
   * Takes the download lock for the carrier's profiles.
   *
   * @param iccid Id passed to the profile listing.
   * @return The active lock.
   */
  override suspend fun getProfileState(iccid: String): ConfigHolder? {
    // The descriptor comes from a fresh listing, and the lock it yields replaces activeLock. A
    // previous value is overwritten, not released.
    val descriptor = getProfileStateOrNull(iccid)
    activeLock = downloadLockManager.acquireLock(descriptor)
    return activeLock
  }

  /** Waits until no profile download holds the download semaphore. */
  override suspend fun refreshProfiles() {
    val tag = LogTag.getSetupTag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Waiting for active download completion"
      val chunkSize = 4064 - tag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
    }
    // Acquiring and at once releasing the single permit holds nothing. It only waits until the
    // download that currently holds it has finished. Semaphore.acquire blocks the calling thread
    // rather than suspending the coroutine.
    downloadSemaphore.acquire()
    downloadSemaphore.release()
    val doneTag = LogTag.getSetupTag()
    if (Log.isLoggable(doneTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Done waiting for active download completion"
      val chunkSize = 4064 - doneTag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(doneTag, chunk) }
    }
  }

  /** Releases a lock left over from a previous setup. */
  override fun cancelPendingOperations() {
    // When no lock is held, nothing happens. Otherwise unregisterCallback releases the lock and
    // clears activeLock, so a second call is a no-op.
    activeLock?.let { staleLock ->
      unregisterCallback(staleLock)
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        val message = "ODSA flow is still locked due to previous setup. Release it before initPeer."
        val chunkSize = 4064 - tag.length
        message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
      }
    }
  }

  /**
   * Resolves the target subscription id and continues the download on the given dispatcher.
   *
   * @param iccid ICCID of the profile.
   * @param info First event channel.
   * @param requestProfile Second event channel.
   * @param entitlement Download tracker.
   * @param peerId ICCID of the downloaded profile, if known.
   * @param onResult The active lock.
   * @param targetDomain Dispatcher to run on, or null for the background dispatcher.
   */
  @SuppressLint("MissingPermission")
  override suspend fun downloadProfile(
    iccid: String,
    info: SendChannel<EsimFlowEvent>,
    requestProfile: SendChannel<EsimFlowEvent>,
    entitlement: Schedule?,
    peerId: String?,
    onResult: ConfigHolder?,
    targetDomain: CoroutineDispatcher?
  ) {
    val effectiveDomain = targetDomain ?: backgroundDispatcher
    // A failed subscription-id lookup falls back to "-1", and the download continues with that
    // value.
    val targetSubscriptionId: String =
      (carrierConfig.getPrimaryIccid() as? String) ?: run {
        val tag = LogTag.getSetupTag()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          val message = "Failed to get subscription id for carrierId: " + carrierConfig.getCarrierId()
          val chunkSize = 4064 - tag.length
          message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
        }
        "-1"
      }
    val tag = LogTag.getSetupTag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message =
        "Set targetSubscriptionId as " + targetSubscriptionId + " for carrierId: " + carrierConfig.getCarrierId()
      val chunkSize = 4064 - tag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
    }

    // With no schedule nothing is polled, but the dispatcher switch still happens.
    withContext(effectiveDomain) {
      entitlement?.let { schedule ->
        CheckProfilesStatusLambda(this@EsimSetupController, iccid, info, schedule, peerId, onResult,
          targetSubscriptionId, requestProfile).invokeSuspend()
      }
    }
  }

  /**
   * Downloads a profile using an activation code.
   *
   * @param iccid ICCID of the profile.
   * @param activationCode The activation code for the profile.
   * @param activationData Channel that receives failure events.
   * @param entitlement Second event channel.
   * @param response The active lock.
   * @return The download's event.
   */
  override suspend fun switchProfile(
    iccid: String,
    activationCode: String,
    activationData: SendChannel<EsimFlowEvent>,
    entitlement: SendChannel<EsimFlowEvent>,
    response: ConfigHolder?
  ): EsimFlowEvent {
    val tag = LogTag.getSetupTag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Download profile with activation code"
      val chunkSize = 4064 - tag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
    }
    // tryAcquire never waits. While another download holds the one permit, this call returns
    // EuiccPending and starts no second download.
    if (!downloadSemaphore.tryAcquire()) {
      return EuiccPending
    }
    val result =
      esimCommunicator.downloadWithActivationCode(iccid, activationCode, null, carrierConfig.isEsimEnabled(), false)

    handleDownloadResult(iccid, result, activationData, entitlement, response)

    val releaseTag = LogTag.getSetupTag()
    if (Log.isLoggable(releaseTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Release download semaphore (Activation Code)"
      val chunkSize = 4064 - releaseTag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(releaseTag, chunk) }
    }
    // The permit is released only after handleDownloadResult has returned, so refreshProfiles also
    // waits through the follow-up tracking started there.
    downloadSemaphore.release()
    // Only a DownloadedProfile result produces DownloadedProfileEvent. Already-installed, cancelled,
    // error and other results all return EuiccPending here, whatever handleDownloadResult sent to
    // the channel.
    if (result !is DownloadedProfile) {
      return EuiccPending
    }
    // This repeats the mark made in handleDownloadResult. markProfileActivating writes only when
    // no state is stored, so the second call does not overwrite the first.
    markProfileActivating(result.iccid)
    return DownloadedProfileEvent(result.iccid)
  }

  /**
   * Downloads a profile from an SM-DP+ address.
   *
   * @param iccid ICCID of the profile.
   * @param smdp The SM-DP+ address.
   * @param signal Channel that receives failure events.
   * @param activationData Second event channel.
   * @param entitlement The active lock.
   * @return The download's event.
   */
  override suspend fun enableProfile(
    iccid: String,
    smdp: String,
    signal: SendChannel<EsimFlowEvent>,
    activationData: SendChannel<EsimFlowEvent>,
    entitlement: ConfigHolder?
  ): EsimFlowEvent {
    val tag = LogTag.getSetupTag()
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Download profile with SM-DP address: $smdp"
      val chunkSize = 4064 - tag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(tag, chunk) }
    }
    // This shares the one permit with switchProfile, so at most one download runs at a time,
    // whether it uses an activation code or an SM-DP+ address.
    if (!downloadSemaphore.tryAcquire()) {
      return EuiccPending
    }
    val result = esimCommunicator.downloadFromSmdp(
      iccid, smdp, carrierConfig.isEsimEnabled(), false)

    handleDownloadResult(iccid, result, signal, activationData, entitlement)

    val releaseTag = LogTag.getSetupTag()
    if (Log.isLoggable(releaseTag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      val message = "Release download semaphore (SMDP)"
      val chunkSize = 4064 - releaseTag.length
      message.chunked(chunkSize).forEach { chunk -> Log.d(releaseTag, chunk) }
    }
    downloadSemaphore.release()
    if (result !is DownloadedProfile) {
      return EuiccPending
    }
    markProfileActivating(result.iccid)
    return DownloadedProfileEvent(result.iccid)
  }

  /**
   * Changes the subscription of a profile through ODSA (ManageSubscriptionLambda).
   *
   * @param iccid Id of the watch.
   * @param activationCode ICCID of the profile whose subscription changes.
   * @param smdp The token the carrier's page gave, or empty.
   * @param request The active lock.
   */
  override suspend fun deleteProfile(
    iccid: String,
    activationCode: String,
    smdp: String,
    request: ConfigHolder?
  ): EsimFlowEvent {
    return ManageSubscriptionLambda(this, iccid, request, activationCode, smdp).manage()
  }

  /**
   * Starts a subscription through ODSA (StartSubscriptionLambda).
   *
   * @param eid Id of the watch.
   * @param info First event channel.
   * @param signal Second event channel.
   * @param nickname The token the carrier's page gave, or empty.
   * @param request The active lock.
   */
  override suspend fun setProfileNickname(
    eid: String,
    info: SendChannel<EsimFlowEvent>,
    signal: SendChannel<EsimFlowEvent>,
    nickname: String,
    request: ConfigHolder?
  ): EsimFlowEvent {
    return StartSubscriptionLambda(this, eid, request, nickname, info, signal).start()
  }

  /**
   * Reports the visible profiles of a peer in the background scope.
   *
   * @param peerId The peer ID.
   * @param request Unused lock.
   */
  override fun registerCallback(peerId: String, request: ConfigHolder?) {
    // The work is launched in the background scope and the call returns at once. The listing and
    // the channel send happen later.
    backgroundScope.launch {
      val visibleIccids = listVisibleProfiles(peerId)
      nonPrimaryIccidsEventChannelProvider.getEventChannel().send(mapOf(peerId to visibleIccids.toSet()))
    }
  }

  /**
   * Releases the given lock and clears the active lock.
   *
   * @param lock The lock to release.
   */
  override fun unregisterCallback(lock: ConfigHolder) {
    // The lock is released before the monitor is reset, and activeLock is cleared last.
    downloadLockManager.releaseLock(lock)
    downloadLockManager.unlockOperation()
    activeLock = null
  }

  /**
   * Starts the ODSA flow on the background dispatcher.
   *
   * @param peerId The ICCID passed to the ODSA flow.
   * @param timeoutMillis The number type passed to the ODSA flow.
   * @return The result of the ODSA flow.
   */
  override suspend fun sendRequest(peerId: String, timeoutMillis: Int): Any {
    return withContext(backgroundDispatcher) {
      // A new, empty download request is used, and the second argument is passed on as the number
      // type.
      startOdsaFlow(peerId, OdsaDownloadRequest(), timeoutMillis)
    }
  }

  // What the subscription operations (StartSubscriptionLambda, ManageSubscriptionLambda) and the
  // ODSA init callback reach of this controller.

  internal fun getDownloadLockManager(): OdsaMonitor = downloadLockManager

  internal fun invokeIsValidProfileInfo(info: ProfileInfo): Boolean = isValidProfileInfo(info)

  internal suspend fun invokeBuildProfileSnapshot(eid: String): ConfigDescriptor = getProfileStateOrNull(eid)

  internal suspend fun invokeRequestEuiccInfo(tokens: AuthToken): StartSubscriptionResponse =
    requestEuiccInfo(tokens) as StartSubscriptionResponse

  internal suspend fun invokeChangeSubscription(iccid: String, tokens: AuthToken): ChangeSubscriptionResponse =
    changeSubscription(iccid, tokens) as ChangeSubscriptionResponse

  internal suspend fun invokeInProvisioningId(
    eid: String,
    events: SendChannel<EsimFlowEvent>,
    progress: SendChannel<EsimFlowEvent>,
    schedule: Schedule? = null,
    activationRequest: ConfigHolder?,
  ) = downloadProfile(eid, events, progress, schedule, null, activationRequest, null)

  internal suspend fun invokeHandleDownloadInfo(
    eid: String,
    downloadInfo: DownloadInfo?,
    events: SendChannel<EsimFlowEvent>,
    progress: SendChannel<EsimFlowEvent>,
    activationRequest: ConfigHolder?,
  ): EsimFlowEvent = handleDownloadInfo(eid, downloadInfo, events, progress, activationRequest)
}
