package com.google.android.gms.internal.wear_companion

/**
 * Forwards to WifiSetupController.zzl with the stored model.
 */
internal class zzgdd(private val model: WifiSetupController) : () -> Unit {
    override fun invoke() {
        WifiSetupController.zzl(model)
    }
}
