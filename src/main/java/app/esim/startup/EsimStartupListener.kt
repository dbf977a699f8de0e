package app.esim.startup

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.util.Log
import com.google.android.gms.internal.wear_companion.zza
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzchk
import com.google.android.gms.internal.wear_companion.zzcib
import com.google.android.gms.internal.wear_companion.zzcjm
import com.google.android.gms.internal.wear_companion.zzckx
import com.google.android.gms.internal.wear_companion.zzcky
import com.google.android.gms.internal.wear_companion.zzclb
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import com.google.android.libraries.wear.companion.esim.carrier.lookupRegistry
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import com.google.android.libraries.wear.companion.watch.WatchApi
import app.style.EsimConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import model.ProfileInfo
import com.google.android.libraries.wear.companion.watch.PairedWatch
import streams.toDeviceInfoMap

class EsimStartupListener(
  private val carrierConfig: CarrierConfig,
  private val odsaManager: zzcjm,
  private val activationEventChannelProvider: zzcky,
  private val nonPrimaryIccidsEventChannelProvider: zzckx,
  private val watchApi: WatchApi,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val context: Context,
  private val deviceInfoMapStreamProvider: zzclb,
  private val esimConfiguration: EsimConfiguration,
  private val subscriptionManager: SubscriptionManager,
  private val permissionApi: PermissionApi,
  private val esimSetupHelper: zzcib,
) : Resettable {

  /**
   * SupervisorJob keeps one failing activation check or watch flow from cancelling the rest of the
   * scope.
   */
  private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob())

  // Splits the message into chunks that fit a single log line.
  private inline fun logDebug(message: () -> String) {
    // The lambda runs only when this level is loggable, so the message string is never built
    // otherwise.
    if (Log.isLoggable(TAG[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Each chunk plus both tags and the joining space stays within 4064 characters.
      message().chunked(4064 - TAG[1].length - 1 - TAG[0].length).forEach { chunk ->
        Log.d(TAG[0], "${TAG[1]} $chunk")
      }
    }
  }

  private fun callCheckProfileStatusOnMatchingProfiles(
    profiles: List<ProfileInfo>?,
    carrierConfigurations: CarrierConfigurations,
    watchPeerId: String,
  ) {
    // A null profile list checks nothing.
    profiles
      ?.filter { profile -> esimSetupHelper.zzj(profile) }
      ?.forEach { profile ->
        esimSetupHelper.zzb(carrierConfigurations).forEach { activationRule ->
          val shouldActivateProfile =
            esimSetupHelper.zzk(profile, activationRule, carrierConfigurations)
          // A profile matching several rules starts one check per rule.
          if (shouldActivateProfile) {
            carrierConfig.applyActivation(carrierConfigurations, activationRule)

            logDebug {
              "Check activation for watch: $watchPeerId, profile: ${profile.metadata.iccid}"
            }

            scope.launch {
              odsaManager.zza(
                watchPeerId,
                activationEventChannelProvider.zza(),
                nonPrimaryIccidsEventChannelProvider.zzc(),
                eid = profile.metadata.iccid,
              )
            }
          }
        }
      }
  }

  /**
   * The PHONE permission is checked just below before any subscription data is read.
   */
  @SuppressLint("MissingPermission")
  private fun updateProfileStatusForWatches(pairedWatches: List<PairedWatch>) {
    if (permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)) {
      // combine re-emits when either the device map or this watch's profiles change, so matching
      // reruns each time.
      pairedWatches.forEach { watch ->
        deviceInfoMapStreamProvider.zza()
          .toDeviceInfoMap()
          .combine(watch.esimModel.installedProfiles.toFlow()) { deviceInfoMap, profiles ->
            val allIccids = profiles.map { it.metadata.iccid }.toSet()
            // The full set of installed ICCIDs is published before any profile is matched.
            nonPrimaryIccidsEventChannelProvider.zza(allIccids)
            // A watch missing from the map gives a null carrier name, which lookupRegistry
            // receives as is.
            val deviceCarrierName = deviceInfoMap[watch.peerId]?.carrierName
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

  override fun reset() {
    logDebug { "eSIM Initialization" }
    // The service starts before watches are observed.
    EsimProfileHandlingService.start(context)
    watchApi.pairedWatches.subscribe { maybePairedWatches ->
      if (maybePairedWatches.isSuccess()) {
        updateProfileStatusForWatches(maybePairedWatches.value)
      }
    }
  }

  companion object {
    private val TAG: Array<String> = TagValidator.makeTagPair(zzchk.zza(), "[StartupListener]")
  }
}
