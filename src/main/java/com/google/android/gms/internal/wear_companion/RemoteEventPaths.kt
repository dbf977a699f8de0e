/*
 * Builds the message path for an event type by appending a fixed suffix to the prefix from
 * zzty.zzb.zzb().
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint

@SuppressLint("NewApi")
internal object RemoteEventPaths {

  private val zzb: Map<EventType, String> =
    mapOf(
      EventType.EVENT_TYPE_UNKNOWN to "",
      EventType.EVENT_TYPE_ACCOUNT_DEEPLINK to "/deeplink/account",
      EventType.EVENT_TYPE_OTA_NOTIFICATION to "/notification/ota",
      EventType.EVENT_TYPE_PHOTO_PICKER_DEEPLINK to "/deeplink/photo_picker",
    )

  /**
   * A type missing from the map, such as EVENT_TYPE_UNKNOWN, gets the bare prefix. OTA gets the
   * prefix plus "/notification/ota".
   */
  fun zza(eventType: EventType): String {
    return zzty.zzb.zzb() + zzb[eventType].orEmpty()
  }
}
