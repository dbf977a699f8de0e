/*
 * Obtains the Wearable CapabilityClient for a Context; the private constructor keeps other code
 * from creating instances.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable

class zzapd private constructor() {
  fun zza(context: Context): CapabilityClient {
    return Wearable.getCapabilityClient(context)
  }
}
