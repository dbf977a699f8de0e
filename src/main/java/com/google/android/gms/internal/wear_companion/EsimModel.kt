/*
 * Tracks the eSIM state of one paired watch, identified by peerId, from the phone side. It keeps
 * the watch's device info, its installed profiles with their activation status, and the phone's
 * carrier subscriptions in LatestValueStore holders, and exposes them as streams. startObserving
 * registers listeners whose callbacks feed handleEsimDeviceInfo and updateInstalledProfiles. Each
 * update recomputes the active subscriptions, the carrier-mismatch flag and the supported
 * provisioning methods. Public actions run as coroutines on a main-dispatcher scope and report
 * through a StateStore, which is returned as a single-value observable.
 */
package com.google.android.gms.internal.wear_companion

import android.telephony.SubscriptionManager
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import esim.PhoneSubscription
import esim.ProfileInfo
import esim.WatchProfile
import esimmodel.EsimDeviceInfo
import com.google.android.libraries.wear.companion.esim.ActivationError
import com.google.android.libraries.wear.companion.esim.ProfileActivation
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.esim.carrier.lookupRegistry
import com.google.android.libraries.wear.companion.esim.provisioning.CreateSetupFlowError
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import com.google.android.libraries.wear.companion.setup.SetupEngine
import esim.activation.ProvisioningFlow
import wear.version.VersionInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance serves one watch. Its own calls to esimCommunicator that address the watch pass
 * peerId, while the carrier-side decisions go through carrierConfig and esimHelper.
 */
class EsimModel(
    internal val peerId: String,
    internal val esimCommunicator: EsimCommunicator,
    private val provisioningFlowFactory: flow.ProvisioningFlowCreator,
    internal val activationEventChannelProvider: ChannelHolder,
    internal val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
    private val carrierConfig: CarrierConfigurationProvider,
    mainCoroutineDispatcher: MainDispatcherHolder,
    private val esimProfileNicknameManager: EsimNicknameStore,
    private val esimProfileCacheManager: ProfileCacheApi,
    val esimConfiguration: app.style.EsimConfiguration,
    private val deviceInfoMapStreamProvider: DeviceInfoMapStreamProvider,
    private val watchVersionInfoStream: reactive.StateFlow<*>,
    private val odsaManager: EsimSessionApi,
    private val blockingDispatcher: CoroutineDispatcher,
) : esim.EsimModel {

  /**
   * Being lateinit, esimHelper throws if it is read before it is assigned. computeSupportedFlows,
   * the subscription matching helpers and the mismatch check all read it.
   */
  lateinit var esimHelper: CarrierConnector

  /**
   * Holds the flow from the latest createSetupFlow call, and is set to null when that call could
   * not build a flow.
   */
  private var provisioningFlow: ProvisioningFlow? = null
  /**
   * Holds the activation flow from the latest manageSubscription call. Its engine is aborted
   * before a new flow replaces it.
   */
  private var subscriptionFlow: ProvisioningFlow? = null

  /**
   * Set to the first enabled profile from the latest carrier-mismatch callback, and null when none
   * is enabled or nothing has been reported yet. getHasEnabledProfile and the mismatch checks read
   * it.
   */
  private var enabledProfile: WatchProfile? = null

  /**
   * The activation lookups are suspend calls, so the callback launches a coroutine instead of
   * blocking the caller. It is handed to esimProfileCacheManager.updateProfile in startObserving.
   */
  private val profileInfoCallback: (List<WatchProfile>) -> Unit = { profiles ->
    scope.launch { fetchInstalledProfileStatuses(profiles) }
  }
  /**
   * The String argument is ignored, because the model already knows its own peerId.
   */
  private val deviceInfoCallback: (String, EsimDeviceInfo) -> Unit = { _, deviceInfo ->
    handleEsimDeviceInfo(deviceInfo)
  }
  private val installedProfilesCallback: (List<ProfileInfo>) -> Unit = { profiles ->
    updateInstalledProfiles(profiles)
  }
  /**
   * Internal so CarrierMismatchListener can register it. The same instance is passed to
   * removeProfileChangedListener, so it is kept as a field rather than built again.
   */
  internal val carrierMismatchHandler: (List<WatchProfile>) -> Unit = { profiles ->
    updateEnabledProfile(profiles)
  }

  private val subscriptionChangedListener = SubscriptionsChangedListener(this)

  /**
   * Makes reading the active subscriptions and writing the mismatch flag one step, so concurrent
   * updates cannot publish a result computed from stale input.
   */
  private val lock = Any()

  /**
   * Because of the SupervisorJob, a failing child coroutine does not cancel the scope or the other
   * launched work.
   */
  private val scope: CoroutineScope =
      CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob())

  /**
   * Set by createSetupFlow while a flow is being built, and reset inside its coroutine once the
   * flow is known.
   */
  private val setupInProgress = AtomicBoolean(false)

  /**
   * Each of these stores starts at null, meaning not known yet, which differs from an empty list.
   * The one exception is provisioningAvailableState, which starts false.
   */
  private val esimDeviceInfoState = LatestValueStore<EsimDeviceInfo?>(null)
  private val installedProfilesState = LatestValueStore<List<ProfileInfo>?>(null)
  private val supportedFlowsState = LatestValueStore<List<ProvisioningMethod>?>(null)
  internal val activationResultState = LatestValueStore<result.Result2<ProfileInfo, ActivationError>?>(null)
  internal val carrierMapState = LatestValueStore<Map<String, Set<String>>?>(null)
  private val activeSubscriptionsState = LatestValueStore<List<PhoneSubscription>?>(null)
  private val provisioningAvailableState = LatestValueStore<Boolean>(false)

  /**
   * Null unless esimConfiguration is actually a zzcqj, and in that case isCarrierOverride is
   * false.
   */
  private val carrierOverrideFlag: zzcqj? = esimConfiguration as? zzcqj

  // Carrier mismatch handlers are only registered while the stream is observed.
  private val carrierMismatchState =
      BehaviorSubjectState<Boolean>(
          { registerCarrierMismatchHandlers() },
          { unregisterCarrierMismatchHandlers() },
          null,
      )

  /**
   * Each stream reads from its store, so currentValue always gives the latest value that was set.
   */
  private val esimDeviceInfoStream = esimDeviceInfoState.toCurrentFlowable()
  private val installedProfilesStream = installedProfilesState.toCurrentFlowable()
  private val supportedSetupFlowsStream = supportedFlowsState.toCurrentFlowable()
  private val activationResultStream = activationResultState.toCurrentFlowable()
  private val carrierMismatchStream = carrierMismatchState.asStream()
  private val activeSubscriptionsStream = activeSubscriptionsState.toCurrentFlowable()

  /**
   * True only when the cast above succeeded and its zza() returns true. In that case subscription
   * matching uses provisionProfileWithParams, which also receives the carrier map.
   */
  private fun isCarrierOverride(): Boolean = carrierOverrideFlag?.zza() == true

  /**
   * When no profile is enabled, updateCarrierMismatchState returns at once, so the mismatch stream
   * keeps its previous value.
   */
  internal fun updateEnabledProfile(profiles: List<WatchProfile>) {
    enabledProfile = profiles.firstOrNull { it.isEnabled }
    updateCarrierMismatchState(enabledProfile)
  }

  /**
   * With excludeQrCode set, [QR_CODE] gives true, while [QR_CODE, ODSA], an empty list or null
   * gives false. Without excludeQrCode the answer is always false.
   */
  private fun isQrCodeOnly(excludeQrCode: Boolean): Boolean {
    if (!excludeQrCode) return false
    val methods = supportedSetupFlowsStream.currentValue
    if (methods == null || methods.size != 1) return false
    return supportedSetupFlowsStream.currentValue?.contains(ProvisioningMethod.QR_CODE) == true
  }

  /**
   * Resolves the ICCID against the installed profiles already loaded, checks the status, and only
   * then asks the watch to switch.
   */
  private suspend fun setProfileEnabled(
      iccid: String,
      enable: Boolean,
  ): SuccessOrFailure {
    val profile =
        installedProfilesStream.currentValue?.firstOrNull { it.watchProfile.iccid == iccid }
            ?: run {
              log(Log.ERROR, Log.ERROR) { "Profile with ICCID $iccid not found" }
              return SuccessOrFailure.FAILURE
            }

    // A profile that is already in the requested state counts as success, and the watch is not
    // contacted.
    if (profile.watchProfile.isEnabled == enable) {
      log(Log.WARN, Log.WARN) { "Profile already " + if (enable) "enabled" else "disabled" }
      return SuccessOrFailure.SUCCESS
    }

    // Enabling is allowed only for status NONE or ACTIVATED, so an ACTIVATING profile fails here.
    // Disabling skips this check.
    if (enable &&
        profile.activation.status != ProfileActivation.Status.NONE &&
        profile.activation.status != ProfileActivation.Status.ACTIVATED) {
      log(Log.ERROR, Log.ERROR) { "Cannot enable non-activated profile with ICCID $iccid" }
      return SuccessOrFailure.FAILURE
    }

    val result = esimCommunicator.sendProfileSwitchRequest(peerId, iccid)
    // A result equal to zzcev.zza maps to SUCCESS, and any other result maps to FAILURE.
    return if (result == zzcev.zza) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE
  }

  /**
   * Queries the activation of each profile one after another, and uses a default ProfileActivation
   * when none is returned. The local store supplies the nickname. The whole list is published at
   * once, so observers never see it half built.
   */
  private suspend fun fetchInstalledProfileStatuses(profiles: List<WatchProfile>) {
    updateInstalledProfiles(
        profiles.map { profile ->
          val activation = esimCommunicator.getProfileActivation(profile.iccid)
          log(Log.INFO, Log.INFO) {
            "Got eSIM profile info for ${profile.iccid} with service state: $activation, is enabled: ${profile.isEnabled}"
          }
          ProfileInfo(
              profile,
              activation ?: ProfileActivation(),
              esimProfileNicknameManager.getNickname(profile.iccid),
          )
        }
    )
  }

  /**
   * Method order in the result is FI, DEFAULT_SMDP_SMDS, ODSA, QR_CODE. For example, take a
   * carrier that supports ODSA and QR code, with no compatible profile installed and model and
   * manufacturer known: the result is [ODSA, QR_CODE]. A compatible ACTIVATED profile whose ICCID
   * is in the carrier map gives [].
   */
  private fun computeSupportedFlows(): List<ProvisioningMethod> {
    val installedProfiles = installedProfilesStream.currentValue
    val deviceInfo = esimDeviceInfoStream.currentValue
    val carrierMap = carrierMapState.getValue()
    // The result stays empty until device info has arrived and passes the EsimDeviceInfo.f check.
    if (deviceInfo == null || !EsimDeviceInfo.isAvailable(deviceInfo)) {
      log(Log.WARN, Log.WARN) {
        "no eSIM device information, either the watch is not an eSIM supported watch or data items have not been synced yet."
      }
      return emptyList()
    }

    // Null means the profile list has not loaded yet. An empty list falls through, and every
    // method allowed by the carrier is then considered.
    if (installedProfiles == null) {
      log(Log.WARN, Log.WARN) { "installed profiles data is not ready yet." }
      return emptyList()
    }

    log(Log.INFO, Log.INFO) { "Getting supported flows for ${carrierConfig.carrierId}" }
    val result = mutableListOf<ProvisioningMethod>()
    // Profiles that are still ACTIVATING or are DEACTIVATED_NO_REUSE do not count as an installed
    // carrier profile, so new setup stays possible beside them.
    val hasInstalledCarrierProfile =
        installedProfiles.any {
          esimHelper.isProfileCompatible(it.watchProfile, carrierConfig) &&
              it.activation.status != ProfileActivation.Status.ACTIVATING &&
              it.activation.status != ProfileActivation.Status.DEACTIVATED_NO_REUSE
        }

    // FI and the default SM-DP/SM-DS methods are offered only to watches without a usable carrier
    // profile.
    if (!hasInstalledCarrierProfile) {
      if (carrierConfig.carrierId == FI_CARRIER_ID) {
        result.add(ProvisioningMethod.FI)
        log(Log.INFO, Log.INFO) { "allowing eSIM setup for Fi." }
      }

      if (carrierConfig.isDefaultSmdpSupported || carrierConfig.isDefaultSmdsSupported) {
        result.add(ProvisioningMethod.DEFAULT_SMDP_SMDS)
        log(Log.INFO, Log.INFO) { "allowing eSIM setup by default SM-DP/DS." }
      }
    }

    // This check is stricter than the one above: the profile's ICCID must also appear among the
    // values of the carrier map. A null map makes it false, so ODSA can still be offered.
    val hasActiveSubscription =
        installedProfiles.any { profile ->
          val iccid = carrierMap?.values?.flatten()?.firstOrNull { it == profile.watchProfile.iccid }
          iccid != null &&
              esimHelper.isProfileCompatible(profile.watchProfile, carrierConfig) &&
              profile.activation.status != ProfileActivation.Status.ACTIVATING &&
              profile.activation.status != ProfileActivation.Status.DEACTIVATED_NO_REUSE
        }

    if (!hasActiveSubscription) {
      if (carrierConfig.isOdsaSupported) {
        // ODSA needs both a model and a manufacturer that are not blank. If either is missing,
        // ODSA is left out and a warning is logged.
        if (!deviceInfo.model.isBlank() && !deviceInfo.manufacturer.isBlank()) {
          result.add(ProvisioningMethod.ODSA)
          log(Log.INFO, Log.INFO) { "allowing eSIM setup by ODSA." }
        } else {
          log(Log.WARN, Log.WARN) { "Carrier supports ODSA but missing model and manufacturer info." }
        }
      }
    } else {
      log(Log.INFO, Log.INFO) { "watch already has a matched profile installed." }
    }

    val isCarrierSupportQrCode = carrierConfig.isQrCodeSupported
    // QR code follows the same rule as FI and default SM-DP/SM-DS, and is offered only when no
    // usable carrier profile is installed.
    if (!hasInstalledCarrierProfile && carrierConfig.isQrCodeSupported) {
      log(Log.INFO, Log.INFO) {
        "device is allowing eSIM setup by Qrcode. not subscribed : true, carrier support qr code: $isCarrierSupportQrCode "
      }
      result.add(ProvisioningMethod.QR_CODE)
    }

    if (result.isEmpty()) {
      log(Log.INFO, Log.INFO) { "No supported setup methods for ${carrierConfig.carrierId}." }
    }

    return result.toList()
  }

  /**
   * Keeps each phone subscription that no installed profile matches. An empty profile list keeps
   * them all. The carrier configurations are looked up again for every profile that is compared.
   */
  private fun excludeInstalledSubscriptions(
      subscriptions: List<PhoneSubscription>,
      installProfiles: List<ProfileInfo>,
  ): List<PhoneSubscription> {
    val result = mutableListOf<PhoneSubscription>()
    for (sub in subscriptions) {
      val isInstalled =
          installProfiles.any { curProfile ->
            val carrierConfigs =
                lookupRegistry(
                    esimDeviceInfoStream.currentValue?.carrierName,
                    esimConfiguration.carrierConfigsProvider,
                    esimConfiguration.isCarrierConfigsOverrideEnabled,
                )
            if (isCarrierOverride()) {
              esimHelper.provisionProfileWithParams(curProfile.watchProfile, sub, carrierConfigs, carrierMapState.getValue())
            } else {
              esimHelper.provisionProfile(curProfile.watchProfile, sub, carrierConfigs)
            }
          }
      if (!isInstalled) {
        result.add(sub)
      }
    }

    return result
  }

  /**
   * For each device-compatible profile, and each phone subscription that canSyncTs43Profile
   * accepts, this points carrierConfig at that subscription and launches an activation check on
   * the given dispatcher. A profile that matches two subscriptions gets two checks, and
   * carrierConfig ends on the last match. A null list does nothing.
   */
  private fun checkActivationForProfiles(
      profiles: List<ProfileInfo>?,
      carrierConfigs: CarrierConfigurations,
      peerId: String,
      backgroundCoroutineDispatcher: CoroutineDispatcher,
  ) {
    val activatableProfiles = profiles?.filter { esimHelper.isDeviceCompatible(it) } ?: emptyList()
    for (profile in activatableProfiles) {
      for (subscription in esimHelper.getProfilesForCarrier(carrierConfigs)) {
        if (esimHelper.canSyncTs43Profile(profile, subscription, carrierConfigs)) {
          carrierConfig.updateConfiguration(carrierConfigs, subscription)
          log(debugLevel(), Log.DEBUG) {
            "Check activation for watch: $peerId, profile: ${profile.watchProfile.iccid}"
          }
          scope.launch {
            withContext(backgroundCoroutineDispatcher) {
              esimCommunicator.checkProfileActivation(peerId, profile.watchProfile.iccid)
            }
          }
        }
      }
    }
  }

  private fun registerSubscriptionChangedListener() {
    log(debugLevel(), Log.DEBUG) { "Register subscription changed listener" }
    esimHelper.registerSubscriptionListener(subscriptionChangedListener)
  }

  /**
   * Returns without any change when the ICCID is unknown or no phone subscription matches.
   * Otherwise the first match becomes the provisioning subscription.
   */
  private fun selectSubscriptionForProfile(iccid: String) {
    val profile =
        installedProfilesStream.currentValue?.firstOrNull { it.watchProfile.iccid == iccid }
            ?: run {
              log(debugLevel(), Log.DEBUG) {
                "Profile with IccId $iccid not found. Cannot manage subscription."
              }
              return
            }

    val carrierConfigs =
        lookupRegistry(
            esimDeviceInfoStream.currentValue?.carrierName,
            esimConfiguration.carrierConfigsProvider,
            esimConfiguration.isCarrierConfigsOverrideEnabled,
        )
    val subscription =
        esimHelper.getProfilesForCarrier(carrierConfigs).firstOrNull { sub ->
          if (isCarrierOverride()) {
            esimHelper.provisionProfileWithParams(profile.watchProfile, sub, carrierConfigs, carrierMapState.getValue())
          } else {
            esimHelper.provisionProfile(profile.watchProfile, sub, carrierConfigs)
          }
        }
            ?: run {
              log(debugLevel(), Log.DEBUG) {
                "No matching phone subscription found for profile's carrier (carrierId = ${profile.watchProfile.carrierId}). Subscription management is not supported"
              }
              return
            }

    setSubscriptionForProvisioning(subscription)
  }

  private fun registerCarrierMismatchHandlers() {
    // The listener is invoked inside a coroutine, so registration finishes after this call
    // returns.
    scope.launch { CarrierMismatchListener(this@EsimModel)() }
  }

  private fun unregisterCarrierMismatchHandlers() {
    log(Log.DEBUG, Log.DEBUG) { "Unregister carrier mismatch handlers" }
    esimCommunicator.removeProfileChangedListener(peerId, carrierMismatchHandler)
  }

  /**
   * Publishes the phone's subscriptions for this carrier that are not yet installed on the watch.
   * The mismatch update is launched afterwards, so it reads the list that was just stored.
   */
  private fun updateActiveSubscriptions(installedProfiles: List<ProfileInfo>?) {
    val carrierConfigs =
        lookupRegistry(
            esimDeviceInfoStream.currentValue?.carrierName,
            esimConfiguration.carrierConfigsProvider,
            esimConfiguration.isCarrierConfigsOverrideEnabled,
        )
    val availableSubscriptions =
        excludeInstalledSubscriptions(
            esimHelper.getProfilesForCarrier(carrierConfigs),
            installedProfiles ?: emptyList(),
        )

    log(debugLevel(), Log.DEBUG) {
      "Active subscriptions excluding installed profiles: ${availableSubscriptions.size}, enabled profile: $enabledProfile, installed profiles: $installedProfiles"
    }
    activeSubscriptionsState.setValue(availableSubscriptions)
    scope.launch { updateCarrierMismatchState(enabledProfile) }
  }

  /**
   * The flag is true when the enabled profile has no matching phone subscription and at least one
   * subscription is still not installed. For example, an enabled profile from carrier A, with an
   * uninstalled subscription from carrier B on the phone, gives true. A null subscription list
   * gives false.
   */
  private fun updateCarrierMismatchState(profile: WatchProfile?) {
    if (profile == null) return

    synchronized(lock) {
      val isInMismatchedState =
          !doesWatchProfileExistOnPhone(profile) &&
              activeSubscriptionsStream.currentValue?.isNotEmpty() == true
      carrierMismatchState.setValue(isInMismatchedState)
    }
  }

  /**
   * Stores the info, shares it with deviceInfoMapStreamProvider under peerId, and then recomputes
   * the supported methods, which now depend on the new info.
   */
  private fun handleEsimDeviceInfo(deviceInfo: EsimDeviceInfo) {
    log(Log.INFO, Log.INFO) { "EID = ${deviceInfo.eid}" }
    esimDeviceInfoState.setValue(deviceInfo)
    deviceInfoMapStreamProvider.putDeviceInfo(peerId, deviceInfo)
    updateSupportedFlowsValueStream()
  }

  /**
   * Also refreshes the active subscriptions, because which subscriptions count as installed
   * depends on this list.
   */
  private fun updateInstalledProfiles(profiles: List<ProfileInfo>?) {
    log(debugLevel(), Log.DEBUG) { "Update install profile value stream with $profiles" }
    installedProfilesState.setValue(profiles)
    updateActiveSubscriptions(profiles)
  }

  /**
   * Null and empty both count as no method.
   */
  private fun hasProvisioningMethods(): Boolean {
    val methods = supportedSetupFlowsStream.currentValue
    if (methods != null && methods.isNotEmpty()) {
      log(debugLevel(), Log.DEBUG) { "${methods.size} provisioning methods available: $methods" }
      return true
    }
    log(Log.INFO, Log.INFO) {
      "No provisioning methods available. Esim provisioning should not allowed"
    }
    return false
  }

  /**
   * The checks are launched on scope with blockingDispatcher, so this returns as soon as they have
   * been started.
   */
  fun checkInstalledProfilesStatusSynchronous() {
    val carrierConfigs =
        lookupRegistry(
            esimDeviceInfoStream.currentValue?.carrierName,
            esimConfiguration.carrierConfigsProvider,
            esimConfiguration.isCarrierConfigsOverrideEnabled,
        )
    checkActivationForProfiles(installedProfilesState.getValue(), carrierConfigs, peerId, blockingDispatcher)
  }

  override fun createSetupFlow(
      method: ProvisioningMethod
  ): reactive.Observable<result.Result2<SetupEngine, CreateSetupFlowError>?> {
    // A second call made while a flow is still being built throws IllegalStateException instead of
    // queuing.
    check(setupInProgress.compareAndSet(false, true)) {
      "Another setup flow is still being created"
    }

    val completableResult = StateStore<result.Result2<SetupEngine, CreateSetupFlowError>>(null)
    scope.launch {
      // Only an eSIM watch gets a flow, and only for QR code or a method the carrier offers.
      val deviceInfo = esimDeviceInfoStream.currentValue
      val isEsimWatch = EsimDeviceInfo.isAvailable(deviceInfo)
      val isSupported =
          method == ProvisioningMethod.QR_CODE ||
              supportedSetupFlowsStream.currentValue?.contains(method) == true
      val flow =
          if (isEsimWatch && isSupported) {
            // Any method other than QR code must appear in the current supported list, checked
            // when the coroutine runs.
            provisioningFlowFactory.createFlow(
                method, peerId, deviceInfo!!, watchVersionInfoStream.currentValue as VersionInfo?)
          } else {
            null
          }
      // The field is overwritten even when no flow is made.
      provisioningFlow = flow
      // The flag is cleared before the result is delivered, so a caller reacting to it can start
      // another setup at once.
      setupInProgress.set(false)
      if (flow == null) {
        // When the watch lacks eSIM support the error is NOT_ESIM_WATCH, and when the method is
        // not offered it is UNSUPPORTED.
        val failureReason =
            if (isEsimWatch) CreateSetupFlowError.UNSUPPORTED else CreateSetupFlowError.NOT_ESIM_WATCH
        completableResult.setValue(result.Result2.failure(failureReason))
        return@launch
      }

      completableResult.setValue(result.Result2.success(flow.setupEngine))
    }

    // The observable yields the result once the coroutine has stored it.
    return completableResult.toSingle()
  }

  /**
   * When the watch reports success, the profile is removed from the in-memory list, the cache is
   * refreshed, and the shorter list is published. The supported methods are then recomputed,
   * because deleting a carrier profile can offer setup again.
   */
  override fun deleteProfile(iccid: String): reactive.Observable<SuccessOrFailure?> {
    val completableResult = StateStore<SuccessOrFailure>(null)
    scope.launch {
      val success = esimCommunicator.deleteProfile(peerId, iccid) == zzcev.zza
      if (success) {
        val profiles = installedProfilesState.getValue()
        // When the profile list has not loaded yet, only the result is reported.
        if (profiles != null) {
          val curProfiles = profiles.filterNot { it.watchProfile.iccid == iccid }
          esimProfileCacheManager.refreshProfileCache(curProfiles.map { it.watchProfile }, peerId)
          updateInstalledProfiles(curProfiles)
          updateSupportedFlowsValueStream()
        }
      } else {
        log(Log.ERROR, Log.ERROR) { "Fails to delete profile." }
      }

      completableResult.setValue(if (success) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE)
    }

    return completableResult.toSingle()
  }

  override fun disableProfile(iccid: String): reactive.Observable<SuccessOrFailure?> {
    val completableResult = StateStore<SuccessOrFailure>(null)
    scope.launch { completableResult.setValue(setProfileEnabled(iccid, enable = false)) }

    return completableResult.toSingle()
  }

  /**
   * Counts every phone subscription for the carrier, including those already installed, unlike
   * activeSubscriptionsStream.
   */
  override fun doesActivePhoneSubscriptionsExist(): Boolean {
    val carrierConfigs =
        lookupRegistry(
            esimDeviceInfoStream.currentValue?.carrierName,
            esimConfiguration.carrierConfigsProvider,
            esimConfiguration.isCarrierConfigsOverrideEnabled,
        )
    return esimHelper.getProfilesForCarrier(carrierConfigs).any()
  }

  /**
   * True when some phone subscription for the current carrier configurations matches the profile.
   * Null or no subscriptions gives false.
   */
  fun doesWatchProfileExistOnPhone(profile: WatchProfile?): Boolean {
    if (profile == null) return false

    val carrierConfigs =
        lookupRegistry(
            esimDeviceInfoState.getValue()?.carrierName,
            esimConfiguration.carrierConfigsProvider,
            esimConfiguration.isCarrierConfigsOverrideEnabled,
        )
    val subscriptions = esimHelper.getProfilesForCarrier(carrierConfigs)
    if (subscriptions.isEmpty()) return false

    return subscriptions.any { sub ->
      if (isCarrierOverride()) {
        esimHelper.provisionProfileWithParams(profile, sub, carrierConfigs, carrierMapState.getValue())
      } else {
        esimHelper.provisionProfile(profile, sub, carrierConfigs)
      }
    }
  }

  /**
   * Passes straight through to the communicator and does not update the installed profile list
   * itself.
   */
  suspend fun downloadProfile(
      activationCode: String,
      confirmationCode: String,
      autoEnable: Boolean,
      userConsented: Boolean,
  ): ProfileInfo2 =
      esimCommunicator.downloadWithActivationCode(peerId, activationCode, confirmationCode, autoEnable, userConsented)

  override fun enableProfile(iccid: String): reactive.Observable<SuccessOrFailure?> {
    val completableResult = StateStore<SuccessOrFailure>(null)
    scope.launch { completableResult.setValue(setProfileEnabled(iccid, enable = true)) }

    return completableResult.toSingle()
  }

  fun getActivationResult(): reactive.StateFlow<result.Result2<ProfileInfo, ActivationError>?> = activationResultStream

  override fun getActiveSubscriptionsForProvisioning(): reactive.StateFlow<List<PhoneSubscription>?> =
      activeSubscriptionsStream

  fun getCarrierId(): Int = carrierConfig.carrierId

  fun getCarrierName(): String = carrierConfig.carrierName

  override fun getEsimDeviceInfo(): reactive.StateFlow<EsimDeviceInfo?> = esimDeviceInfoStream

  fun getHasEnabledProfile(): Boolean = enabledProfile != null

  override fun getInstalledProfiles(): reactive.StateFlow<List<ProfileInfo>?> = installedProfilesStream

  override fun getSupportedSetupFlows(): reactive.StateFlow<List<ProvisioningMethod>?> =
      supportedSetupFlowsStream

  fun isCarrierMismatched(): reactive.StateFlow<Boolean?> = carrierMismatchStream

  fun isEnabledProfileMatchedPhoneSubscriptions(): Boolean =
      doesWatchProfileExistOnPhone(enabledProfile)

  /**
   * The result is recomputed for each emission and reads the supported methods as they are at that
   * moment. For example, available true, methods [QR_CODE] and excludeQrCode true gives false.
   */
  override fun isEsimProvisioningAvailable(excludeQrCode: Boolean): reactive.StateFlow<Boolean?> =
      provisioningAvailableState.toCurrentFlowable().map { available ->
        available == true && hasProvisioningMethods() && !isQrCodeOnly(excludeQrCode)
      }

  /**
   * Subscription management needs a known profile that is not DEACTIVATED_NO_REUSE, a carrier
   * configuration that accepts it, and ODSA among that configuration's setup mechanisms.
   */
  override fun isManageSubscriptionSupported(iccid: String): Boolean {
    val profile =
        installedProfilesStream.currentValue?.firstOrNull { it.watchProfile.iccid == iccid }
            ?: run {
              log(debugLevel(), Log.DEBUG) {
                "Profile with IccId $iccid not found. Cannot manage subscription."
              }
              return false
            }

    if (profile.activation.status == ProfileActivation.Status.DEACTIVATED_NO_REUSE) {
      log(debugLevel(), Log.DEBUG) {
        "Cannot manage subscription for deactivated no reuse profile."
      }
      return false
    }

    // With a test configuration in force, only carrierConfig's own configuration is considered
    // instead of the full list.
    val configurations =
        if (carrierConfig.isUsingTestConfig) {
          listOfNotNull(carrierConfig.currentConfig)
        } else {
          lookupRegistry(
                  esimDeviceInfoStream.currentValue?.carrierName,
                  esimConfiguration.carrierConfigsProvider,
                  esimConfiguration.isCarrierConfigsOverrideEnabled,
              )
              .configurations()
        }
    // Picks the first configuration whose subscription and carrier rules accept the profile's
    // carrier ID, service provider name and MCC/MNC.
    val configuration =
        configurations.firstOrNull {
          esimHelper.canAddSubscription(
              it.subscriptionId(),
              it.carrierIds(),
              it.excludedCarriers(),
              profile.watchProfile.carrierId,
              profile.watchProfile.serviceProviderName,
              profile.watchProfile.mccMnc,
          )
        }
            ?: run {
              log(debugLevel(), Log.DEBUG) {
                "No matching configuration found for profile's carrier (carrierId = ${profile.watchProfile.carrierId}). Subscription management is not supported"
              }
              return false
            }

    // A matching configuration still needs ODSA, which runs the management, before it is allowed.
    if (!configuration.setupMechanisms().contains(Configuration.SetupMechanism.ODSA)) {
      log(debugLevel(), Log.DEBUG) {
        "In-life subscription management not supported by current carrier. {$configuration}"
      }
      return false
    }

    log(debugLevel(), Log.DEBUG) {
      "Subscription management is supported for carrier: ${profile.watchProfile.serviceProviderName}"
    }
    return true
  }

  /**
   * False both for an unknown ICCID and for a profile from another carrier.
   */
  fun isProfileCarrierMatching(iccid: String): Boolean {
    val profile = installedProfilesStream.currentValue?.firstOrNull { it.watchProfile.iccid == iccid }
    return profile != null && esimHelper.isProfileCompatible(profile.watchProfile, carrierConfig)
  }

  /**
   * Selecting the subscription first points carrierConfig at it. Any earlier subscription flow is
   * then aborted, so only one is active. Returns null when management is not supported.
   */
  override fun manageSubscription(iccid: String): SetupEngine? {
    if (isManageSubscriptionSupported(iccid)) {
      selectSubscriptionForProfile(iccid)

      subscriptionFlow?.let { it.setupEngine.abort(false) }
      val flow = provisioningFlowFactory.createActivationFlow(peerId, iccid)
      subscriptionFlow = flow
      return flow.setupEngine
    }
    return null
  }

  /**
   * Points carrierConfig at this subscription, then recomputes the supported methods for it.
   */
  fun setSubscriptionForProvisioning(subscription: PhoneSubscription) {
    val carrierConfigs =
        lookupRegistry(
            esimDeviceInfoStream.currentValue?.carrierName,
            esimConfiguration.carrierConfigsProvider,
            esimConfiguration.isCarrierConfigsOverrideEnabled,
        )
    carrierConfig.updateConfiguration(carrierConfigs, subscription)

    updateSupportedFlowsValueStream()
  }

  /**
   * When the watch accepts the nickname, it is also saved locally and copied into the matching
   * ProfileInfo. The cache is refreshed and the updated list is published. A failure is logged and
   * only reported.
   */
  fun updateProfileNickname(iccid: String, nickName: String): reactive.Observable<SuccessOrFailure?> {
    val completableResult = StateStore<SuccessOrFailure>(null)
    scope.launch {
      val success = esimCommunicator.setProfileNickname(peerId, iccid, nickName) == zzcev.zza
      if (success) {
        val profiles = installedProfilesState.getValue()
        if (profiles != null) {
          val curProfiles =
              profiles.map {
                if (it.watchProfile.iccid == iccid) ProfileInfo(it.watchProfile, it.activation, nickName) else it
              }
          esimProfileNicknameManager.setNickname(iccid, nickName)
          esimProfileCacheManager.refreshProfileCache(curProfiles.map { it.watchProfile }, peerId)
          updateInstalledProfiles(curProfiles)
        }
      } else {
        log(Log.ERROR, Log.ERROR) { "Fails to set profile nickname." }
      }

      completableResult.setValue(if (success) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE)
    }

    return completableResult.toSingle()
  }

  override fun updateSupportedFlowsValueStream() {
    // Until the watch's installed profiles have loaded and a carrier is chosen there is no answer yet, rather than no flow.
    if (installedProfilesStream.currentValue != null && carrierConfig.currentConfig != null) supportedFlowsState.setValue(computeSupportedFlows())
  }

  fun startObserving() {
    val component = ServiceRegistry
    component.ensureInitialized()
    // The injector is looked up in the registry map by this class. A missing or null entry throws
    // IllegalArgumentException before any listener is started.
    val provider = component.injectorHolder.getMap()[EsimModel::class.java] as javax.inject.Provider<*>?
    val injector =
        provider?.get() as ValueSink<EsimModel>? ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)

    // These calls run in order within one coroutine, so the profile callback is registered before
    // getProfile asks for data.
    scope.launch {
      esimProfileCacheManager.handleEvent(esimCommunicator)
      esimProfileCacheManager.registerListener(esimConfiguration)
      esimProfileCacheManager.updateProfile(peerId, profileInfoCallback)
      esimProfileCacheManager.getProfile(peerId)
    }
    scope.launch { esimCommunicator.startListeningDeviceInfo(peerId, deviceInfoCallback) }
    scope.launch { ActivationResultListener(this@EsimModel, scope)() }
    scope.launch { NonPrimaryIccidsListener(this@EsimModel)() }

    // Registered directly, unlike the other listeners, rather than in a coroutine.
    registerSubscriptionChangedListener()

    // combine emits only after all three streams have a value. distinctUntilChanged drops repeated
    // triples, and each new triple recomputes the methods and marks provisioning as available.
    combine(
            reactive.ObservableFlow.toFlow(esimDeviceInfoStream),
            reactive.ObservableFlow.toFlow(installedProfilesStream),
            reactive.ObservableFlow.toFlow(activeSubscriptionsStream),
        ) { deviceInfo, installedProfiles, activeSubscriptions ->
          Triple(deviceInfo, installedProfiles, activeSubscriptions)
        }
        .distinctUntilChanged()
        .onEach {
          updateSupportedFlowsValueStream()
          provisioningAvailableState.setValue(true)
        }
        .launchIn(scope)
  }

  companion object {
    /**
     * Compared with carrierConfig.carrierId in computeSupportedFlows, which offers the FI method
     * only when they are equal.
     */
    private const val FI_CARRIER_ID = 1989

    /**
     * TAG[0] is used as the logcat tag, and TAG[1] is a prefix written before each message line.
     */
    private val TAG: Array<String> = TagValidator.makeTagPair(LogTag.getDeviceTag(), "[EsimModel]")

    @JvmStatic val esimLogTags: Array<String> get() = TAG

    // What SubscriptionsChangedListener reads of the model.
    @JvmStatic fun onActiveSubscriptionsChanged(model: EsimModel, profiles: List<ProfileInfo>?) = model.updateActiveSubscriptions(profiles)

    /**
     * Lets other classes trigger a mismatch update with a given profile. A null profile leaves the
     * flag unchanged.
     */
    @JvmStatic fun onEnabledProfileChanged(model: EsimModel, profile: WatchProfile?) = model.updateCarrierMismatchState(profile)

    @JvmStatic fun getEnabledProfile(model: EsimModel): WatchProfile? = model.enabledProfile

    /**
     * Returns DEBUG on user builds and INFO otherwise. It is passed as the level checked before
     * logging.
     */
    private fun debugLevel(): Int = if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO

    // Splits long messages so each line stays within the logcat entry limit.
    private inline fun log(checkLevel: Int, priority: Int, message: () -> String) {
      // The message lambda is evaluated only when the level is loggable, so building an expensive
      // string costs nothing otherwise.
      if (Log.isLoggable(TAG[0], checkLevel)) {
        // The room for each line is 4064 minus both tag lengths and one space. For example, tags
        // of 10 and 11 characters leave 4042 characters per line.
        for (line in message().chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
          Log.println(priority, TAG[0], TAG[1] + " " + line)
        }
      }
    }
  }
}
