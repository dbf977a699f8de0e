/*
 * Reads the platform emergency number list on Android Q and later, when the device has telephony
 * and PHONE permission is granted. Each number is converted into an EmergencyNumber2. Numbers from
 * every subscription in the map are flattened into one list, each tagged with its subscription id.
 * A number without its own country ISO takes the SIM country, and platform errors yield an empty
 * list after logging.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi

internal class TelephonyEmergencyNumberDataSource internal constructor(
  private val packageManager: PackageManager,
  private val telephonyManager: TelephonyManager,
  private val permissionApi: PermissionApi,
) : PagedResult {

  /**
   * Q is required because TelephonyManager.getEmergencyNumberList was added in API 29.
   */
  override val isComplete: Boolean
    get() =
      packageManager.hasSystemFeature("android.hardware.telephony") &&
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)

  /**
   * Lint's permission check is suppressed here. The PHONE permission is checked through
   * isComplete, and a SecurityException is still caught below.
   */
  @SuppressLint("MissingPermission")
  override fun getItems(): List<EmergencyNumber2> {
    if (!isComplete) {
      logWarning { "Can not initiate emergency number sync" }
      return listOf()
    }
    try {
      // Keyed by subscription id, with each value holding the numbers for that subscription.
      val emergencyNumberMap = telephonyManager.emergencyNumberList
      val eccNumbers = mutableListOf<EmergencyNumber2>()
      val telephonySubscriptionEnabled =
        packageManager.hasSystemFeature("android.hardware.telephony.subscription")
      // Stays empty when the subscription feature is absent, so numbers lacking their own ISO then
      // keep an empty country code.
      val simCountryIso =
        if (telephonySubscriptionEnabled) {
          telephonyManager.simCountryIso.orEmpty()
        } else {
          ""
        }
      for ((subscriptionId, numberList) in emergencyNumberMap) {
        for (number in numberList) {
          // If number country ISO is not available for this number uses the default country code
          // provided by Sim
          val countryIso = number.getCountryIso().ifEmpty { simCountryIso }
          eccNumbers.add(
            EmergencyNumber2.newBuilder()
              .apply {
                setNumber(number.getNumber())
                setServiceCategories(number.getEmergencyServiceCategories())
                setSources(number.getEmergencyNumberSources())
                setUrns(number.getEmergencyUrns())
                setMnc(number.getMnc())
                setCountryIso(countryIso)
                setRouting(number.getEmergencyCallRouting())
                setSubscriptionId(subscriptionId)
              }
              .build() as EmergencyNumber2
          )
        }
      }
      return eccNumbers
    } catch (e: IllegalStateException) {
      logError(e) { "Telephony service not started in telephony supported phone" }
    } catch (e: SecurityException) {
      logError(e) { "Permission to read emergency number is not granted yet" }
    }
    return listOf()
  }

  companion object {
    private val TAG: String =
      LogFlags.truncateTag("TelephonyEmergencyNumberDataSource").also(TagValidator::validateTag).also { TagValidator.validateTag(it) }

    // Long messages are split into chunks that fit into a single logcat line next to the tag.
    private fun logWarning(message: () -> String) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        message().chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
      }
    }

    private fun logError(throwable: Throwable, message: () -> String) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        message().chunked(4064 - TAG.length).forEach { Log.e(TAG, it, throwable) }
      }
    }
  }
}
