/*
 * On reset, runs last-mile provisioning and subscribes to the paired watch list. Each successful
 * update cancels the earlier per-watch flows. If the phone permission is granted, it starts one
 * flow per watch that combines the device info map with that watch's installed profiles. Each
 * emission clears the watch's ICCIDs from the non-primary set, looks up carrier configurations by
 * carrier name and launches downloads for profiles that qualify. All work shares one
 * main-dispatcher scope.
 */
package app.esim.startup

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.util.Log
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.CarrierConnector
import com.google.android.gms.internal.wear_companion.ChannelHolder
import com.google.android.gms.internal.wear_companion.DeviceInfoMapStreamProvider
import com.google.android.gms.internal.wear_companion.EsimSessionApi
import com.google.android.gms.internal.wear_companion.LogTag
import com.google.android.gms.internal.wear_companion.NonPrimaryIccidsEventChannelProvider
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import com.google.android.libraries.wear.companion.esim.carrier.lookupRegistry
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import com.google.android.libraries.wear.companion.watch.WatchApi
import app.style.EsimConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import esim.ProfileInfo
import com.google.android.libraries.wear.companion.watch.PairedWatch

class EsimStartupListener(
  private val carrierConfig: CarrierConfigurationProvider,
  private val odsaManager: EsimSessionApi,
  private val activationEventChannelProvider: ChannelHolder,
  private val nonPrimaryIccidsEventChannelProvider: NonPrimaryIccidsEventChannelProvider,
  private val watchApi: WatchApi,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val context: Context,
  private val deviceInfoMapStreamProvider: DeviceInfoMapStreamProvider,
  private val esimConfiguration: EsimConfiguration,
  private val subscriptionManager: SubscriptionManager,
  private val permissionApi: PermissionApi,
  private val esimSetupHelper: CarrierConnector,
) : Resettable {

  /**
   * With SupervisorJob, a failing download or flow coroutine does not cancel its siblings or the
   * scope itself.
   */
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob())

  /**
   * Holds the jobs of the current per-watch flows, which are cancelled and replaced on every
   * paired-watch update.
   */
  private val watchFlowJobs = mutableListOf<Job>()

  // Splits the message into chunks that fit a single log line.
  private inline fun logDebug(message: () -> String) {
    // Loggability is checked at DEBUG on user builds and at INFO otherwise, but chunks are always
    // written with Log.d.
    if (Log.isLoggable(TAG[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Leaves room for the prefix, its space and the tag within 4064 characters; for example, a
      // 10-character tag and an 18-character prefix give chunks of 4064-18-1-10 = 4035.
      message().chunked(4064 - TAG[1].length - 1 - TAG[0].length).forEach { chunk ->
        Log.d(TAG[0], "${TAG[1]} $chunk")
      }
    }
  }

  /**
   * Checks every carrier activation rule for each device-compatible profile, so a profile passing
   * two rules updates the config and starts a download twice; a null list does nothing.
   */
  private fun callCheckProfileStatusOnMatchingProfiles(
    profiles: List<ProfileInfo>?,
    carrierConfigurations: CarrierConfigurations,
    watchPeerId: String,
  ) {
    profiles
      ?.filter { profile -> esimSetupHelper.isDeviceCompatible(profile) }
      ?.forEach { profile ->
        esimSetupHelper.getProfilesForCarrier(carrierConfigurations).forEach { activationRule ->
          val shouldActivateProfile =
            esimSetupHelper.canSyncTs43Profile(profile, activationRule, carrierConfigurations)
          if (shouldActivateProfile) {
            // The configuration is updated with the matching rule before its download is launched.
            carrierConfig.updateConfiguration(carrierConfigurations, activationRule)

            logDebug {
              "Check activation for watch: $watchPeerId, profile: ${profile.watchProfile.iccid}"
            }

            // The download job is not added to watchFlowJobs, so cancelling the watch flows does
            // not stop it.
            scope.launch {
              odsaManager.downloadProfile(
                watchPeerId,
                activationEventChannelProvider.getChannel(),
                nonPrimaryIccidsEventChannelProvider.getProfileFlow(),
                null,
                profile.watchProfile.iccid,
                null,
                null,
              )
            }
          }
        }
      }
  }

  @SuppressLint("MissingPermission")
  private fun updateProfileStatusForWatches(pairedWatches: List<PairedWatch>) {
    // Cancelling first keeps a watch that is still paired from getting a second, duplicate flow.
    watchFlowJobs.forEach { it.cancel() }
    watchFlowJobs.clear()
    // Without the permission, no flows run, because the earlier ones were already cancelled above.
    if (permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)) {
      pairedWatches.forEach { watch ->
        watchFlowJobs += deviceInfoMapStreamProvider.getDeviceInfoFlow()
          .toFlow()
          .combine(watch.esimModel.installedProfiles.toFlow()) { deviceInfoMap, profiles ->
            val allIccids = profiles.map { it.watchProfile.iccid }.toSet()
            // Drops this watch's ICCIDs from non-primary tracking before its profiles are
            // evaluated again.
            nonPrimaryIccidsEventChannelProvider.removeProfiles(allIccids)
            // This is null when the map is null or lacks this watch's peerId, and is passed to
            // lookupRegistry as is.
            val deviceCarrierName = deviceInfoMap?.get(watch.peerId)?.carrierName
            val carrierConfigurations =
              lookupRegistry(
                deviceCarrierName,
                esimConfiguration.carrierConfigsProvider,
                esimConfiguration.isCarrierConfigsOverrideEnabled,
              )
            callCheckProfileStatusOnMatchingProfiles(profiles, carrierConfigurations, watch.peerId)
          }
          .distinctUntilChanged()
          .launchIn(scope) // Subscribe to flow here
      }
    } else {
      logDebug { "Active subscription info not available!" }
    }
  }

  /**
   * Each call adds another subscription to pairedWatches, because the subscription is not stored
   * or removed.
   */
  override fun reset() {
    logDebug { "eSIM Initialization" }
    EsimProfileHandlingService.lastMileProvisioning(context)
    watchApi.pairedWatches.subscribe { maybePairedWatches ->
      if (maybePairedWatches.isSuccess) {
        // Failed results are ignored, and a success holding null would throw here.
        updateProfileStatusForWatches(maybePairedWatches.getOrNull()!!)
      }
    }
  }

  companion object {
    /**
     * TAG[0] serves as the Android log tag and TAG[1] as the prefix on each message.
     */
    private val TAG: Array<String> = TagValidator.makeTagPair(LogTag.getDeviceTag(), "[StartupListener]")
  }
}
