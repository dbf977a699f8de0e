/*
 * Immutable consent record implementing ConsentInfo, with loggingAccepted added beyond the
 * interface; toString prints it under the name ConsentInfoImpl, not ConsentState.
 */
package com.google.android.gms.internal.wear_companion

import consent.ConsentInfo

data class ConsentState(
  override val cloudSyncAccepted: Boolean,
  val loggingAccepted: Boolean,
  override val locationAccepted: Boolean,
  override val peerId: String?,
) : ConsentInfo {
  override fun toString(): String =
    "ConsentInfoImpl(cloudSyncAccepted=" + cloudSyncAccepted + ", loggingAccepted=" + loggingAccepted +
      ", locationAccepted=" + locationAccepted + ", peerId=" + peerId + ")"
}
