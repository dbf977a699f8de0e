/*
 * Reports true when the device declares the services_updater system feature or when
 * GoogleApiAvailability returns SERVICE_INVALID or SERVICE_MISSING for the context. It logs the
 * raw status code at INFO level, split into pieces that fit the log size limit. A successful or
 * updating Play services status alone gives false.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesAvailabilityChecker(private val context: Context) : LocationConsentChecker {

  override fun isAvailable(): Boolean {
      val googleApiAvailability = GoogleApiAvailability.getInstance()
      // A ConnectionResult status code; only the two codes tested below count toward true.
      val availabilityCode = googleApiAvailability.isGooglePlayServicesAvailable(context)

      if (Log.isLoggable(TAG, Log.INFO)) {
        "isGooglePlayServicesAvailable: $availabilityCode".chunked(4064 - TAG.length)
          .forEach {
            Log.i(TAG, it)
          }
      }
      // True where the device has a services updater or Play services are missing or invalid.
      return context.packageManager.hasSystemFeature("com.google.android.feature.services_updater") ||
        availabilityCode == ConnectionResult.SERVICE_INVALID ||
        availabilityCode == ConnectionResult.SERVICE_MISSING
    }

  private companion object {
    /**
     * The tag is truncated, then checked once when the companion object is first loaded.
     */
    private val TAG = LogFlags.truncateTag("RowLe")

    init {
      TagValidator.validateTag(TAG)
    }
  }
}
