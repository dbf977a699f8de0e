package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.ProfileActivation
import esim.WatchProfile
import esimmodel.EsimDeviceInfo

/**
 * The phone side of the eSIM link to one or more watches: reads the eSIM device info and the
 * installed profiles a watch publishes, keeps each profile's carrier activation state, and sends
 * the watch its profile requests (download, switch, delete, nickname). Downloads answer with a
 * [ProfileInfo2] (the [DownloadedProfile], or why there is none), other requests with a [zzcev].
 */
interface EsimCommunicator {
  /** The eSIM device info the watch [peerId] has published, or null when it has none. */
  suspend fun fetchDeviceInfo(peerId: String): EsimDeviceInfo?

  /**
   * The watch [peerId]'s eUICC as its ODSA requests name it (EID and the carrier's confirmation
   * code), or null when it has published no device info.
   */
  suspend fun readDeviceInfo(peerId: String): profiles.ProfileInfo?

  /** Calls [procCallback] with the peer id and the new info whenever the watch publishes it. */
  suspend fun startListeningDeviceInfo(
    peerId: String,
    procCallback: (String, EsimDeviceInfo) -> Unit,
  )

  /** The profiles installed on the watch [peerId], or null when it has not published them. */
  suspend fun getInstalledProfiles(peerId: String): List<WatchProfile>?

  /** Calls [listener] with the watch's installed profiles whenever they change. */
  suspend fun addProfileChangedListener(peerId: String, listener: (List<WatchProfile>) -> Unit)

  fun removeProfileChangedListener(peerId: String, listener: (List<WatchProfile>) -> Unit)

  /** The stored carrier activation state of the profile [iccid], or null when none is stored. */
  suspend fun getProfileActivation(iccid: String): ProfileActivation?

  suspend fun setProfileActivation(iccid: String, activation: ProfileActivation): zzcev

  /** Checks the activation of the profile [iccid] installed on the watch [peerId]. */
  suspend fun checkProfileActivation(peerId: String, iccid: String)

  /** Asks the watch to download the profile of [activationCode] (and [confirmationCode]). */
  suspend fun downloadWithActivationCode(
    peerId: String,
    activationCode: String,
    confirmationCode: String?,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2

  /** Asks the watch to download the profile the SM-DP+ server [smdpServerUrl] holds for it. */
  suspend fun downloadFromSmdp(
    peerId: String,
    smdpServerUrl: String,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2

  /** Asks the watch to download the profile its default SM-DP+ server holds for [carrierName]. */
  suspend fun downloadFromDefaultSmdp(
    peerId: String,
    carrierName: String,
    rebootIfNeeded: Boolean,
    allowIccidMatching: Boolean,
  ): ProfileInfo2

  /**
   * Asks the watch for the metadata of the profile of [activationCode] without installing it:
   * a [ProfileMetadata], or why there is none.
   */
  suspend fun downloadProfileWithActivationCode(
    peerId: String,
    activationCode: String,
    confirmationCode: String?,
  ): ProfileInfo2

  /** Asks the watch which carriers' profiles the default SM-DP+ server holds: [DefaultProfiles]. */
  suspend fun downloadProfileWithDefaultSmdp(peerId: String, defaultSmdpAddress: String?): ProfileInfo2

  /** Asks the watch for the metadata of the profile the SM-DP+ server [smdpAddress] holds. */
  suspend fun getProfileMetadata(peerId: String, smdpAddress: String): ProfileInfo2

  /** Asks the watch to switch its enabled profile to or from [iccid]. */
  suspend fun sendProfileSwitchRequest(peerId: String, iccid: String): zzcev

  suspend fun deleteProfile(peerId: String, iccid: String): zzcev

  suspend fun setProfileNickname(peerId: String, iccid: String, nickname: String): zzcev

  /** Publishes the phone's carrier configuration, which the watches read for their own profiles. */
  suspend fun writeCarrierConfig(subscriptionId: Int, supportedLocales: List<String>, roamingAllowed: Boolean, defaultCarrier: Boolean): zzcev
}
