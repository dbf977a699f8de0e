package com.google.android.gms.internal.wear_companion

/**
 * Forwards to WifiSetupController.zzm with the stored model.
 */
internal class zzgde(private val model: WifiSetupController) : () -> Unit {
    override fun invoke() {
        WifiSetupController.zzm(model)
    }
}
