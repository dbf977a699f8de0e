/*
 * Asks the user to exempt this app from battery optimizations, and reports whether it already is.
 * requestOptIn makes a fresh state holder, builds the system request intent for this package, and
 * passes a BatteryOptLauncher to the activity registrar. When the system screen returns, the
 * launcher calls onIgnoreResult, which writes true or false into that holder and finishes the
 * activity. isWifiSyncOptedIn reads the current exemption straight from PowerManager.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class BatteryOptimizationManager(
    private val context: Context,
    private val invisibleActivityProvider: ActivityRegistrar,
) : WifiSyncManager {
    /**
     * Replaced on each requestOptIn call. handleIgnoreResult writes into it, so a result that
     * arrives before any requestOptIn would throw because the property is uninitialized.
     */
    lateinit var requestGrantedStreamSource: StateStore<Boolean?>

    override fun requestOptIn(): CurrentValueSingle<Boolean?> {
        this.requestGrantedStreamSource = StateStore<Boolean?>(null)
        val isUserBuild = LogFlags.isUserBuild()
        // User builds gate on DEBUG and other builds on INFO; either way the message goes out
        // through Log.d. It is split so that each piece plus the tag fits within 4064 characters.
        val logLevel = if (isUserBuild) Log.DEBUG else Log.INFO
        if (Log.isLoggable(TAG, logLevel)) {
            for (chunk in "Requesting to ignore optimizations.".chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }

        val intent = Intent().apply {
            action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
            data = Uri.parse("package:${context.packageName}")
        }
        // The holder starts at null and only gets a value when the launcher's result comes back.
        invisibleActivityProvider.setCallback(BatteryOptLauncher(intent, this))

        return requestGrantedStreamSource.toSingle()
    }

    override fun isWifiSyncOptedIn(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val alreadyIgnoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val isUserBuild = LogFlags.isUserBuild()
        val logLevel = if (isUserBuild) Log.DEBUG else Log.INFO
        if (Log.isLoggable(TAG, logLevel)) {
            for (chunk in "Checking whether app is opted in to ignoring battery optimization: $alreadyIgnoring"
                .chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        return alreadyIgnoring
    }

    companion object {
        private val TAG: String =
            LogFlags.truncateTag("DisableBatteryOptMngr").also { TagValidator.validateTag(it) }

        private fun handleIgnoreResult(
            manager: BatteryOptimizationManager,
            activity: ComponentActivity,
            result: ActivityResult
        ) {
            val resultCode = result.resultCode
            val isUserBuild = LogFlags.isUserBuild()
            val logLevel = if (isUserBuild) Log.DEBUG else Log.INFO
            val isLoggable = Log.isLoggable(TAG, logLevel)
            // Only RESULT_OK counts as granted; a cancel or any other result code reports false.
            val isSuccess = resultCode == Activity.RESULT_OK
            if (isLoggable) {
                for (chunk in "Ignore battery optimization request success: $isSuccess"
                    .chunked(4064 - TAG.length)) {
                    Log.d(TAG, chunk)
                }
            }
            manager.requestGrantedStreamSource.setValue(isSuccess)
            activity.finish()
        }

        @JvmStatic
        fun onIgnoreResult(manager: BatteryOptimizationManager, activity: ComponentActivity, result: ActivityResult) {
            handleIgnoreResult(manager, activity, result)
        }
    }
}
