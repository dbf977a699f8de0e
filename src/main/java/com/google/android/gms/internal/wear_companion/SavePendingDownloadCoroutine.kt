/*
 * Looks up the primary ICCID from the manager's carrier config, then emits a one-entry map from it
 * to the pending download's ICCID on the non-primary ICCIDs event channel.
 */
package com.google.android.gms.internal.wear_companion

import proto.EsimProfileProto

suspend fun savePendingDownloadCoroutine(
    manager: EsimProfileCacheManagerImpl,
    pendingDownload: EsimProfileProto
) {
  // Typed Any? because the lookup may return an error result, which the check below replaces.
  var primaryIccid: Any? =
      EsimProfileCacheManagerImpl.getCarrierConfig(manager).getPrimaryIccid()
  // Fall back to "-1" when the primary ICCID lookup failed
  if (result.Result2.errorOrNull(primaryIccid) != null) {
    primaryIccid = "-1"
  }
  EsimProfileCacheManagerImpl.getNonPrimaryIccidsEventChannelProvider(manager)
      .getEventChannel()
      .emit(mapOf((primaryIccid as String) to setOf(pendingDownload.getIccid())))
}
