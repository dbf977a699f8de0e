/*
 * Creates a PlayServicesAvailabilityChecker for the given context and returns it typed as
 * LocationConsentChecker.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context

class PlayServicesAvailabilityCheckerFactory {
  fun createChecker(context: Context): LocationConsentChecker =
    PlayServicesAvailabilityChecker(context)
}
