package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResultRegistry as ResultRegistry
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract

class BatteryOptLauncher(val intent: Intent, val owner: BatteryOptimizationManager) :
    ActivityResultRegistrar {
    /**
     * Registers the result callback first, then launches the prompt through the returned handle.
     */
    override fun registerWith(activity: ComponentActivity, registry: ResultRegistry) {
        val registerForActivityResult =
            registry.register(
                "IGNORE_BATTERY_OPTIMIZATIONS_KEY",
                activity,
                StartForResultContract(),
                ActivityResultCallback<ActivityResult> { result ->
                    BatteryOptimizationManager.onIgnoreResult(
                        owner,
                        activity,
                        result
                    )
                })
        registerForActivityResult.launch(intent)
    }
}
