package com.google.android.gms.internal.wear_companion

/**
 * Passes the flag through, but maps it to false when [EsimModel.isQrCodeOnlyAvailable] holds
 * and [force] is not set.
 */
internal class DisabledStateFilter(private val model: EsimModel, private val force: Boolean) :
  Function1<Boolean, Boolean> {
  override fun invoke(disabled: Boolean): Boolean {
    // The only case that changes the flag is QR-only without force, which gives false. Every other
    // case passes the flag through unchanged.
    if (model.isQrCodeOnlyAvailable(isDisabled = disabled)) {
      if (!force) return false
      return disabled
    }

    return disabled
  }
}
