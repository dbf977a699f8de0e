/*
 * Runs one polling step that checks eSIM profiles on the device named by eid and returns
 * StopEvent, ContinueEvent or a Restart with a new periodic schedule. It builds one profile
 * request from the given iccid, or from the visible profile list, and then makes two queries
 * through EsimSetupController. The result of the first query can start a profile download. The
 * activation status data from the second query updates profiles and the saved non-primary iccid
 * set. Before each query it runs the download lock operation, and an EuiccPending result there
 * ends the step. Outcomes reach the caller as events sent on the event channel, and the polling
 * interval is shared with the caller through a mutable reference.
 */
package com.google.android.gms.internal.wear_companion

import android.telephony.SubscriptionInfo
import android.util.Log
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import esim.flow.sendEvent
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import profiles.ProfileInfo
import esim.provisioning.ContinueEvent
import esim.provisioning.PeriodicSchedule
import esim.provisioning.Restart
import esim.provisioning.StopEvent
import kotlinx.coroutines.channels.SendChannel

/**
 * pollingInterval carries state across calls: either query may overwrite it with a positive value,
 * and it is read only when some profile is still activating. odsaCheckStatus is only handed on to
 * the download handler.
 */
suspend fun OdsaCheckStatusTask(
    iccid: String?,
    esimSetupController: EsimSetupController,
    eid: String,
    request: ProfileInfo,
    serviceState: ConfigHolder?,
    event: SendChannel<EsimFlowEvent>,
    pollingInterval: Ref.ObjectRef<Int?>,
    readPhoneNumber: String,
    odsaCheckStatus: SendChannel<EsimFlowEvent>): Any {
  val now = LogTag.getOdsaTag()
  // With no iccid given, every visible profile for eid is checked; whether this list is empty also
  // decides the final return value.
  val emptyList = if (iccid == null) {
    EsimSetupController.invokeListVisibleProfiles(esimSetupController, eid)
  } else {
    listOf(iccid)
  }
  if (if (LogFlags.isUserBuild()) Log.isLoggable(now, Log.DEBUG) else Log.isLoggable(now, Log.INFO)) {
    // Long messages are split into chunks that fit into a single log line.
    val message = 4064.minus(now.length)
    for (element in "Check download info and activation status for iccids: $emptyList".chunked(message)) {
      Log.d(now, element)
    }
  }
  val profileInfo = EsimSetupController.buildProfileInfo(esimSetupController, request, emptyList.toList())
  val observeState = EsimSetupController.invokeCreateProfileState(esimSetupController, eid, profileInfo)
  // The same lock operation runs again before the second query, so a pending state reached while
  // the first result is handled still stops polling.
  val second = EsimSetupController.getDownloadLockManager(esimSetupController).runOperation(observeState, serviceState)
  if (second is EuiccPending) {
    if (Log.isLoggable(now, Log.ERROR)) {
      val message = 4064.minus(now.length)
      for (element in "checkProfilesStatus aborted polling due to ODSA failure".chunked(message)) {
        Log.e(now, element)
      }
    }
    sendEvent(event, EuiccPending)
    return StopEvent
  }
  // Any state other than ON stops the step without sending an event, so the caller sees only the
  // StopEvent.
  if (EsimSetupController.getBluetoothStatusMonitor(esimSetupController).zzb() !== BluetoothState.ON) {
    if (Log.isLoggable(now, Log.DEBUG)) {
      val message = 4064.minus(now.length)
      for (element in "checkProfilesStatus aborted because watch is not connected to bluetooth: $eid".chunked(message)) {
        Log.d(now, element)
      }
    }
    return StopEvent
  }
  val result = EsimSetupController.invokeQueryProfileList(esimSetupController, profileInfo)
  // A null result counts as a failure. The cached profile for eid is removed, and the mapped error
  // ends the step only when it is an authentication or denial event; otherwise control goes on to
  // the second query.
  if (result == null || result.result !== ResultCode.SUCCESS) {
    if (Log.isLoggable(now, Log.ERROR)) {
      val message = 4064.minus(now.length)
      for (element in "Check download info failed with ${result?.resultCode}".chunked(message)) {
        Log.e(now, element)
      }
    }
    EsimSetupController.getProfileCacheManager(esimSetupController).deleteProfile(eid)
    val fourth = EsimSetupController.mapErrorCode(esimSetupController, result?.resultCode)
    if ((fourth is AuthenticationErrorEvent) || (fourth is EuiccDenied)) {
      sendEvent(event, fourth)
      return StopEvent
    }
  } else if (result.getResultCode() == 3002) {
    sendEvent(event, EuiccCancelled)
    return StopEvent
  } else {
    // A zero or negative interval keeps the previous value, so the reference may still be null
    // later.
    if (result.getPollingInterval() > 0) {
      pollingInterval.element = result.getPollingInterval()
    }
    if (result.getResultCode() == 1012) {
      val fifth = result.getDownloadInfo()
      if (fifth != null) {
        val activationCode = fifth.activationCode
        val smdpAddress = fifth.profileSmdpAddress
        // A download starts only when at least one of the two fields is present and the info's
        // iccid is not already among the checked iccids.
        if (activationCode.isNullOrBlank() && smdpAddress.isNullOrBlank()) {
          if (Log.isLoggable(now, Log.WARN)) {
            val message = 4064.minus(now.length)
            for (element in "Missing activation code or SMDP address in download info".chunked(message)) {
              Log.w(now, element)
            }
          }
        } else if (emptyList.any { it == fifth.iccid }) {
          if (Log.isLoggable(now, Log.INFO)) {
            val message = 4064.minus(now.length)
            for (element in ("Profile with iccid " + fifth.iccid + " installed, skipping download").chunked(message)) {
              Log.i(now, element)
            }
          }
        } else {
          EsimSetupController.invokeHandleDownloadInfo(esimSetupController, eid, fifth, event, odsaCheckStatus, serviceState)
        }
      }
    }
  }
  val second2 = EsimSetupController.getDownloadLockManager(esimSetupController).runOperation(observeState, serviceState)
  if (second2 is EuiccPending) {
    if (Log.isLoggable(now, Log.ERROR)) {
      val message = 4064.minus(now.length)
      for (element in "checkProfilesStatus aborted polling due to ODSA failure".chunked(message)) {
        Log.e(now, element)
      }
    }
    sendEvent(event, EuiccPending)
    return StopEvent
  }
  val result2 = EsimSetupController.invokeRequestProfileInfo(esimSetupController, profileInfo)
  // Unlike the first query, EuiccNoOp also ends the step here, and the profile cache is left as it
  // is.
  if (result2 == null || result2.getResult() !== ResultCode.SUCCESS) {
    if (Log.isLoggable(now, Log.ERROR)) {
      val message = 4064.minus(now.length)
      for (element in "Check one number failed with ${result2?.resultCode}".chunked(message)) {
        Log.e(now, element)
      }
    }
    val sixth = EsimSetupController.mapErrorCode(esimSetupController, result2?.resultCode)
    if ((sixth is AuthenticationErrorEvent) || (sixth is EuiccDenied) || (sixth is EuiccNoOp)) {
      sendEvent(event, sixth)
      return StopEvent
    }
  } else {
    if (result2.getResultCode() == 3002) {
      sendEvent(event, EuiccCancelled)
      return StopEvent
    }
    if (result2.getPollingInterval() > 0) {
      pollingInterval.element = result2.getPollingInterval()
    }
    // Only entries that are not NOT_SUBSCRIBED update their profile, and this same filtered list
    // is what gets saved to the non-primary iccid channel.
    val tempPollingInterval2 = result2.getActivationStatusDataList()?.filter { it.getServiceState() != ServiceState.NOT_SUBSCRIBED }
        ?: emptyList()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(now, Log.DEBUG) else Log.isLoggable(now, Log.INFO)) {
      val message2 = 4064.minus(now.length)
      for (element3 in "Check activation status succeeded with $tempPollingInterval2".chunked(message2)) {
        Log.d(now, element3)
      }
    }
    val it = tempPollingInterval2.iterator()
    while (it.hasNext()) {
      EsimSetupController.invokeUpdateProfileActivation(esimSetupController, it.next(), event)
    }
    // Without the PHONE permission the active subscription list is never read, and saveProfiles is
    // skipped.
    if (!EsimSetupController.getPermissionApi(esimSetupController).isPermissionGranted(PermissionApi.PermissionType.PHONE)) {
      if (if (LogFlags.isUserBuild()) Log.isLoggable(now, Log.DEBUG) else Log.isLoggable(now, Log.INFO)) {
        val message = 4064.minus(now.length)
        for (element in "Read phone permission is not granted, skipping NonPrimaryIccidsChannel update".chunked(message)) {
          Log.d(now, element)
        }
      }
    } else {
      val propertyGetter = EsimSetupController.getNonPrimaryIccidsChannelProvider(esimSetupController)
      val active: List<SubscriptionInfo> =
          EsimSetupController.getSubscriptionManager(esimSetupController).getActiveSubscriptionInfoList() ?: emptyList()
      propertyGetter.saveProfiles(active, readPhoneNumber, tempPollingInterval2)
    }
    val tempPollingInterval = result2.getActivationStatusDataList()?.filter { it.getServiceState() == ServiceState.ACTIVATING }
        ?: emptyList()
    if (if (LogFlags.isUserBuild()) Log.isLoggable(now, Log.DEBUG) else Log.isLoggable(now, Log.INFO)) {
      val message3 = 4064.minus(now.length)
      for (element6 in "Activating status list: $tempPollingInterval".chunked(message3)) {
        Log.d(now, element6)
      }
    }
    // Profiles that are still ACTIVATING keep polling. With a known interval of 5 minutes the task
    // restarts on a 300-second period; with no interval it continues on its current schedule.
    if (!tempPollingInterval.isEmpty()) {
      val interval = pollingInterval.element
      if (interval != null) {
        if (if (LogFlags.isUserBuild()) Log.isLoggable(now, Log.DEBUG) else Log.isLoggable(now, Log.INFO)) {
          val message4 = 4064.minus(now.length)
          for (element7 in "Restart with new polling interval: ${pollingInterval.element}".chunked(message4)) {
            Log.d(now, element7)
          }
        }
        return Restart(PeriodicSchedule(TimeUnit.MINUTES.toSeconds(interval.toLong()), null))
      }
      return ContinueEvent
    }
    // Reached only when no profile is activating; this code continues polling instead of falling
    // through to the iccid check below.
    if (result2.getResultCode() == 1013) {
      if (if (LogFlags.isUserBuild()) Log.isLoggable(now, Log.DEBUG) else Log.isLoggable(now, Log.INFO)) {
        val message = 4064.minus(now.length)
        for (element in "CheckOneNumber: Not subscribed".chunked(message)) {
          Log.d(now, element)
        }
      }
      return ContinueEvent
    }
  }
  // Reached after failures that do not map to a stopping event, and after successful checks with
  // no activating profile. Polling continues only when no iccid was found to check.
  if (emptyList.isEmpty()) {
    return ContinueEvent
  }
  return StopEvent
}
