/*
 * Registers a start-activity-for-result launcher on the activity's registry and fires the
 * battery-optimization intent at once. The result is routed back to the owning
 * BatteryOptimizationManager.
 */
package com.google.android.gms.internal.wear_companion

import androidx.activity.result.ActivityResultRegistry
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

class BatteryOptLauncher(val intent: Intent, val owner: BatteryOptimizationManager) :
    ActivityResultRegistrar {
    override fun registerWith(activity: ComponentActivity, registry: ActivityResultRegistry) {
        // The callback hands the result and activity to BatteryOptimizationManager.onIgnoreResult,
        // which records the outcome and finishes the activity.
        val registerForActivityResult =
            registry.register(
                "IGNORE_BATTERY_OPTIMIZATIONS_KEY",
                activity,
                StartActivityForResult(),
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
