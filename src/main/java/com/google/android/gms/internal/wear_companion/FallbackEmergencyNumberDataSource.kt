/*
 * Builds emergency numbers from a bundled JSON resource, keyed by the network country. It applies
 * only to phones with telephony and PHONE permission running below Android Q. getItems finds the
 * entry whose "iso" matches the country case-insensitively and turns each element of its "eccList"
 * into an EmergencyNumber2. Each number carries a list of category bits and subscription id -1.
 * Missing data or a parse error yields an empty list.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import org.json.JSONArray
import org.json.JSONObject

class FallbackEmergencyNumberDataSource internal constructor(
  private val packageManager: PackageManager,
  private val telephonyManager: TelephonyManager,
  private val permissionApi: PermissionApi,
  private val context: Context,
  ) : PagedResult {

  /**
   * This is the complement of the telephony source, which requires Q or later, so at most one of
   * the two sources reports complete on a given device.
   */
  override val isComplete: Boolean
    get() =
      packageManager.hasSystemFeature("android.hardware.telephony") &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)

  override fun getItems(): List<EmergencyNumber2> {
    // Returns an empty list rather than reading when the feature, SDK level or permission
    // condition fails.
    if (!isComplete) {
      return listOf()
    }
    try {
      // Uses the network country, not the SIM country. A null value becomes empty and ends the
      // lookup.
      val countryIso = telephonyManager.getNetworkCountryIso().orEmpty()
      if (countryIso.isEmpty()) {
        logError { "country code not available on device." }
        return listOf()
      }
      val fallbackList =
        context.getResources().openRawResource(R.raw.ecclist).use {
          inputStream -> inputStream.bufferedReader().readText()
        }
      val eccCountryList = JSONArray(fallbackList)
      var eccCountry: JSONObject? = null
      // The first match wins, and any later entries with the same iso are ignored.
      for (i in 0 until eccCountryList.length()) {
        if (eccCountryList.getJSONObject(i).getString("iso").equals(countryIso, true)) {
          eccCountry = eccCountryList.getJSONObject(i)
          break
        }
      }
      if (eccCountry == null) {
        return listOf()
      }
      // getJSONArray, getString and getInt throw on missing or wrongly typed keys, and the outer
      // catch turns that into an empty list.
      val eccList = eccCountry.getJSONArray("eccList")
      val eccNumbers = mutableListOf<EmergencyNumber2>()
      for (i in 0 until eccList.length()) {
        val eccItem = eccList.getJSONObject(i)
        val number = eccItem.getString("phoneNumber")
        val typesJSONArray = eccItem.getJSONArray("type")
        val serviceCategories = mutableListOf<Int>()
        for (j in 0 until typesJSONArray.length()) {
          val type = typesJSONArray.getInt(j)
          // A type maps to the category bit 2^(type - 1); type 0 stays 0
          var category = 0
          if (type > 0) {
            category = Math.pow(2.0, (type - 1).toDouble()).toInt()
          }
          serviceCategories.add(category)
        }

        eccNumbers.add(
          EmergencyNumber2.newBuilder()
            .apply {
              setNumber(number)
              setCountryIso(countryIso)
              setServiceCategories(serviceCategories)
              // Every fallback entry gets a fixed -1, whereas the telephony source passes the real
              // subscription id.
              setSubscriptionId(-1)
            }
            .build() as EmergencyNumber2
        )
      }
      return eccNumbers
    } catch (e: Exception) {
      logError(e) { "failed to parse fallback ecc list" }
      return listOf()
    }
  }

  companion object {
    private val TAG: String =
      LogFlags.truncateTag("FallbackEmergencyNumberDataSource").also(TagValidator::validateTag).also { TagValidator.validateTag(it) }

    // Long messages are split into chunks that fit into a single logcat line next to the tag.
    private fun logError(throwable: Throwable? = null, message: () -> String) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        message().chunked(4064 - TAG.length).forEach {
          if (throwable == null) Log.e(TAG, it) else Log.e(TAG, it, throwable)
        }
      }
    }
  }
}
