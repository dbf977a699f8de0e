package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.esim.ProfileActivation
import esim.WatchProfile
import esimmodel.EsimDeviceInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The eSIM link to the watches over the data layer. Each watch publishes its eSIM device info
 * ([DEVICE_INFO_PATH]: `eid`, `carrier_name`, `model`, `manufacturer`) and its installed profiles
 * ([INSTALLED_PROFILES_PATH]: `profiles`, a list of data maps with `iccid`, `enabled`,
 * `carrier_id`, `service_provider_name`, `mcc_mnc`, `compatible`). The phone keeps each profile's
 * carrier activation in its own item below [PROFILE_ACTIVATION_PATH] (`status`,
 * `voice_twinning`, `message_twinning`), which reaches the watches. Switch, delete and nickname
 * requests are requests whose answer is a data map with `success`; a profile metadata request
 * ([PROFILE_METADATA_PATH]) is answered like a download's outcome, or with the result `metadata`
 * (`carrier_name`) or `default_profiles` (`carrier_names`); a download request is answered
 * with `accepted`, and its outcome comes later as a [DOWNLOAD_RESPONSE_PATH] message.
 */
class EsimCommunicatorImpl(
  internal val dataClientReader: DataClientReader,
  private val dataClientWriter: DataClientWriter,
  private val registerableDataClient: RegisterableDataClient,
  private val messageSender: MessageSender,
  internal val messageListenerRegistry: MessageListenerRegistry,
) : EsimCommunicator {

  /** Per watch: the device info callbacks, and the one data listener that feeds them. */
  internal val deviceInfoListeners =
    mutableMapOf<String, Pair<MutableList<(EsimDeviceInfo) -> Unit>, DataEventListener>>()

  /** Per watch: the installed profiles callbacks, and the one data listener that feeds them. */
  internal val watchProfilesListeners =
    mutableMapOf<String, Pair<MutableList<(List<WatchProfile>) -> Unit>, DataEventListener>>()

  override suspend fun fetchDeviceInfo(peerId: String): EsimDeviceInfo? {
    val deviceInfo = Ref.ObjectRef<EsimDeviceInfo?>()
    val lambda = GetEsimDeviceInfoLambda(deviceInfo, this, peerId)
    dataClientReader.getDataItem(peerId, DEVICE_INFO_PATH).consumeDataItems { lambda(it) }
    return deviceInfo.element
  }

  /** Read from the same [DEVICE_INFO_PATH] item: `eid`, `confirmation_code`, `odsa_enabled`. */
  override suspend fun readDeviceInfo(peerId: String): profiles.ProfileInfo? {
    var info: profiles.ProfileInfo? = null
    dataClientReader.getDataItem(peerId, DEVICE_INFO_PATH).consumeDataItems { snapshot ->
      val map = snapshot?.let { toDataMap(it.data) } ?: return@consumeDataItems
      info = profiles.ProfileInfo(
        eid = text(map, "eid"),
        confirmationCode = text(map, "confirmation_code"),
        enabled = map.getBoolean("odsa_enabled", true),
      )
    }
    return info
  }

  override suspend fun startListeningDeviceInfo(
    peerId: String,
    procCallback: (String, EsimDeviceInfo) -> Unit,
  ) {
    val callback: (EsimDeviceInfo) -> Unit = { info -> procCallback(peerId, info) }
    addCallback(deviceInfoListeners, peerId, DEVICE_INFO_PATH, callback) { DeviceInfoDataListener(this, peerId) }
    // The info published before listening started reaches the callback too.
    fetchDeviceInfo(peerId)?.let(callback)
  }

  override suspend fun getInstalledProfiles(peerId: String): List<WatchProfile>? {
    val profiles = Ref.ObjectRef<List<WatchProfile>?>()
    val lambda = GetInstalledProfilesLambda(profiles, this)
    dataClientReader.getDataItem(peerId, INSTALLED_PROFILES_PATH).consumeDataItems { lambda(it) }
    return profiles.element
  }

  override suspend fun addProfileChangedListener(
    peerId: String,
    listener: (List<WatchProfile>) -> Unit,
  ) {
    addCallback(watchProfilesListeners, peerId, INSTALLED_PROFILES_PATH, listener) {
      WatchProfilesDataListener(this, peerId)
    }
    // The profiles installed before the listener came reach it too.
    getInstalledProfiles(peerId)?.let(listener)
  }

  override fun removeProfileChangedListener(
    peerId: String,
    listener: (List<WatchProfile>) -> Unit,
  ) {
    synchronized(watchProfilesListeners) {
      val entry = watchProfilesListeners[peerId] ?: return
      entry.first.remove(listener)
      if (entry.first.isEmpty()) {
        watchProfilesListeners.remove(peerId)
        registerableDataClient.removeDataListener(peerId, INSTALLED_PROFILES_PATH, entry.second)
      }
    }
  }

  override suspend fun getProfileActivation(iccid: String): ProfileActivation? {
    val activation = Ref.ObjectRef<ProfileActivation?>()
    val lambda = GetProfileActivationLambda(activation, this)
    dataClientReader.getLocalDataItem(PROFILE_ACTIVATION_PATH + iccid).consumeDataItems { lambda(it) }
    return activation.element
  }

  override suspend fun setProfileActivation(iccid: String, activation: ProfileActivation): zzcev {
    val map = DataMap()
    map.putString("status", activation.status.name)
    map.putBoolean("voice_twinning", activation.voiceTwinningEnabled)
    map.putBoolean("message_twinning", activation.messageTwinningEnabled)
    val written = dataClientWriter.writeDataMap(PROFILE_ACTIVATION_PATH + iccid, map, true)
    return if (written == SuccessOrFailure.SUCCESS) zzcev.zza else zzcev.zzb
  }

  override suspend fun writeCarrierConfig(
    subscriptionId: Int,
    supportedLocales: List<String>,
    roamingAllowed: Boolean,
    defaultCarrier: Boolean,
  ): zzcev {
    val map = DataMap()
    map.putInt("subscription_id", subscriptionId)
    map.putStringArray("supported_locales", supportedLocales.toTypedArray())
    map.putBoolean("roaming_allowed", roamingAllowed)
    map.putBoolean("default_carrier", defaultCarrier)
    val written = dataClientWriter.writeDataMap(CARRIER_CONFIG_PATH, map, true)
    return if (written == SuccessOrFailure.SUCCESS) zzcev.zza else zzcev.zzb
  }

  /** Asks the watch to check the activation of its profile [iccid], which it answers with its metadata. */
  override suspend fun checkProfileActivation(peerId: String, iccid: String) {
    val request = DataMap()
    request.putString("iccid", iccid)
    val answer = metadataRequest(peerId, request)
    log(if (answer is ProfileMetadata) Log.INFO else Log.ERROR) { "Profile $iccid on $peerId: $answer" }
  }

  override suspend fun downloadWithActivationCode(
    peerId: String,
    activationCode: String,
    confirmationCode: String?,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2 {
    val request = DataMap()
    request.putString("activation_code", activationCode)
    if (confirmationCode != null) request.putString("confirmation_code", confirmationCode)
    return download(peerId, request, rebootIfNeeded, allowIccidMatching)
  }

  override suspend fun downloadFromSmdp(
    peerId: String,
    smdpServerUrl: String,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2 {
    val request = DataMap()
    request.putString("smdp_server_url", smdpServerUrl)
    return download(peerId, request, rebootIfNeeded, allowIccidMatching)
  }

  override suspend fun downloadFromDefaultSmdp(
    peerId: String,
    carrierName: String,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2 {
    val request = DataMap()
    request.putBoolean("default_smdp", true)
    request.putString("carrier_name", carrierName)
    return download(peerId, request, rebootIfNeeded, allowIccidMatching)
  }

  override suspend fun downloadProfileWithActivationCode(
    peerId: String,
    activationCode: String,
    confirmationCode: String?,
  ): ProfileInfo2 {
    val request = DataMap()
    request.putString("activation_code", activationCode)
    if (!confirmationCode.isNullOrEmpty()) request.putString("confirmation_code", confirmationCode)
    return metadataRequest(peerId, request)
  }

  override suspend fun downloadProfileWithDefaultSmdp(peerId: String, defaultSmdpAddress: String?): ProfileInfo2 {
    val request = DataMap()
    request.putBoolean("default_smdp", true)
    if (defaultSmdpAddress != null) request.putString("smdp_server_url", defaultSmdpAddress)
    return metadataRequest(peerId, request)
  }

  override suspend fun getProfileMetadata(peerId: String, smdpAddress: String): ProfileInfo2 {
    val request = DataMap()
    request.putString("smdp_server_url", smdpAddress)
    return metadataRequest(peerId, request)
  }

  override suspend fun sendProfileSwitchRequest(peerId: String, iccid: String): zzcev {
    val request = DataMap()
    request.putString("iccid", iccid)
    return sendRequest(peerId, PROFILE_SWITCH_PATH, request)
  }

  override suspend fun deleteProfile(peerId: String, iccid: String): zzcev {
    val request = DataMap()
    request.putString("iccid", iccid)
    return sendRequest(peerId, PROFILE_DELETE_PATH, request)
  }

  override suspend fun setProfileNickname(peerId: String, iccid: String, nickname: String): zzcev {
    val request = DataMap()
    request.putString("iccid", iccid)
    request.putString("nickname", nickname)
    return sendRequest(peerId, PROFILE_NICKNAME_PATH, request)
  }

  /** Adds [callback] for the watch [peerId], registering the watch's one data listener first. */
  private fun <T> addCallback(
    listeners: MutableMap<String, Pair<MutableList<T>, DataEventListener>>,
    peerId: String,
    path: String,
    callback: T,
    newListener: () -> DataEventListener,
  ) {
    synchronized(listeners) {
      val entry = listeners.getOrPut(peerId) {
        val listener = newListener()
        registerableDataClient.addDataListener(peerId, path, listener)
        Pair(mutableListOf(), listener)
      }
      entry.first.add(callback)
    }
  }

  /** The device info in a watch's [DEVICE_INFO_PATH] item; null when it is no data map. */
  internal fun parseEsimWatchInfo(snapshot: DataItemSnapshot): EsimDeviceInfo? {
    val map = toDataMap(snapshot.data) ?: return null
    return EsimDeviceInfo(
      eid = text(map, "eid"),
      carrierName = map.get<Any?>("carrier_name")?.toString(),
      model = text(map, "model"),
      manufacturer = text(map, "manufacturer"),
      osVersion = text(map, "os_version"),
    )
  }

  /** The profiles in a watch's [INSTALLED_PROFILES_PATH] item; null when it is no data map. */
  internal fun getWatchProfiles(snapshot: DataItemSnapshot): List<WatchProfile>? {
    val map = toDataMap(snapshot.data) ?: return null
    val profiles = map.get<List<DataMap>?>("profiles") ?: emptyList()
    return profiles.map { profile ->
      WatchProfile(
        iccid = text(profile, "iccid"),
        isEnabled = profile.getBoolean("enabled"),
        carrierId = (profile.get<Any?>("carrier_id") as? Number)?.toInt() ?: -1,
        serviceProviderName = text(profile, "service_provider_name"),
        mccMnc = text(profile, "mcc_mnc"),
        isCompatible = profile.getBoolean("compatible", true),
      )
    }
  }

  /** The activation the phone stored for a profile; null when the item holds no known status. */
  internal fun parseProfileActivation(snapshot: DataItemSnapshot): ProfileActivation? {
    val map = toDataMap(snapshot.data) ?: return null
    val status = ProfileActivation.Status.values().firstOrNull { it.name == map.getString("status") }
      ?: return null
    return ProfileActivation(status, map.getBoolean("voice_twinning"), map.getBoolean("message_twinning"))
  }

  /**
   * Sends a download request and waits for the watch's [DOWNLOAD_RESPONSE_PATH] message. The
   * response listener is registered before the request goes out, so no answer is missed.
   */
  private suspend fun download(
    peerId: String,
    request: DataMap,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2 = coroutineScope {
    request.putBoolean("reboot_if_needed", rebootIfNeeded)
    request.putBoolean("allow_iccid_matching", allowIccidMatching)
    val response = async(start = CoroutineStart.UNDISPATCHED) { awaitDownloadResponse(peerId) }
    val ack = messageSender.sendMessageSuspend(peerId, DOWNLOAD_REQUEST_PATH, request.toByteArray())
    val accepted = ack?.let(::toDataMap)
    when {
      accepted == null -> {
        log(Log.ERROR) { "Download request to $peerId got no answer" }
        response.cancel()
        CancelledDownloadResult
      }
      !accepted.getBoolean("accepted") -> {
        log(Log.WARN) { "Download request refused by $peerId: an earlier request is running" }
        response.cancel()
        AckFailure
      }
      else -> parseDownloadResponse(response.await())
    }
  }

  private suspend fun awaitDownloadResponse(peerId: String): ByteArray =
    suspendCancellableCoroutine { continuation ->
      val listener = zzcfr(peerId, this, continuation)
      messageListenerRegistry.addListener(DOWNLOAD_RESPONSE_PATH, listener)
      continuation.invokeOnCancellation(zzcfq(this, listener))
    }

  private fun parseDownloadResponse(data: ByteArray): ProfileInfo2 {
    val map = toDataMap(data) ?: return ErrorResult(-1)
    return when (map.getString("result")) {
      "downloaded" ->
        DownloadedProfile(
          iccid = text(map, "iccid"),
          carrierName = text(map, "carrier_name"),
          enabled = map.getBoolean("enabled"),
          mccMnc = text(map, "mcc_mnc"),
          carrierId = (map.get<Any?>("carrier_id") as? Number)?.toInt() ?: -1,
        )
      "metadata" -> ProfileMetadata(text(map, "carrier_name"))
      "default_profiles" -> DefaultProfiles(map.getStringArray("carrier_names")?.toSet() ?: emptySet())
      "already_installed" -> AlreadyInstalledResult
      "confirmation_code_required" -> ConfirmationCodeRequired
      "no_default_profile" -> NoDefaultProfileResult
      "cancelled" -> CancelledDownloadResult
      else -> ErrorResult((map.get<Any?>("error_code") as? Number)?.toInt() ?: -1)
    }
  }

  /** A metadata request, answered like a download or with `metadata` / `default_profiles`. */
  private suspend fun metadataRequest(peerId: String, request: DataMap): ProfileInfo2 {
    val answer = messageSender.sendMessageSuspend(peerId, PROFILE_METADATA_PATH, request.toByteArray())
    return if (answer == null) CancelledDownloadResult else parseDownloadResponse(answer)
  }

  /** A request whose answer says whether the watch did it; no answer counts as failure. */
  private suspend fun sendRequest(peerId: String, path: String, request: DataMap): zzcev {
    val answer = messageSender.sendMessageSuspend(peerId, path, request.toByteArray())?.let(::toDataMap)
    if (answer?.getBoolean("success") == true) return zzcev.zza
    log(Log.ERROR) { "Request $path to $peerId failed" }
    return zzcev.zzb
  }

  private fun toDataMap(data: ByteArray): DataMap? =
    try {
      DataMap.fromByteArray(data)
    } catch (e: RuntimeException) {
      log(Log.ERROR) { "Not a data map: $e" }
      null
    }

  private fun text(map: DataMap, key: String): String = map.get<Any?>(key)?.toString() ?: ""

  companion object {
    const val DEVICE_INFO_PATH = "/esim/data/device_info"
    const val INSTALLED_PROFILES_PATH = "/esim/data/installed_profiles"
    const val PROFILE_ACTIVATION_PATH = "/esim/data/profile_activation/"
    const val CARRIER_CONFIG_PATH = "/esim/data/carrier_config"
    const val DOWNLOAD_REQUEST_PATH = "/esim/profile_download_request"
    const val DOWNLOAD_RESPONSE_PATH = "/esim/profile_download_response"
    const val PROFILE_METADATA_PATH = "/esim/profile_metadata_request"
    const val PROFILE_SWITCH_PATH = "/esim/profile_switch_request"
    const val PROFILE_DELETE_PATH = "/esim/profile_delete_request"
    const val PROFILE_NICKNAME_PATH = "/esim/profile_nickname_request"

    @JvmField
    val TAG: Array<String> = TagValidator.makeTagPair(LogTag.getDeviceTag(), "[EsimCommunicator]")

    private inline fun log(priority: Int, message: () -> String) {
      if (Log.isLoggable(TAG[0], priority)) {
        for (line in message().chunked(4064 - TAG[1].length - 1 - TAG[0].length)) {
          Log.println(priority, TAG[0], TAG[1] + " " + line)
        }
      }
    }
  }
}
