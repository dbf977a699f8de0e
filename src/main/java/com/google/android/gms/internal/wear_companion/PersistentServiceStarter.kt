/*
 * Starts a persistent service in another app by launching one of its activities for result from an
 * invisible activity, and reports SUCCESS or FAILURE. start() hands a callback to the activity
 * provider and then suspends on a CompletableDeferred raced against a timeout. Once the provider
 * supplies an activity and its result registry, launchLeService registers a result launcher and
 * fires the intent. onStartResult then completes the deferred from the result code. Both outcomes
 * finish the invisible activity. isSupportedVersion separately checks that the target package is
 * installed at or above a minimum version code.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/** Starts the LE persistent service through an invisible activity. */
class PersistentServiceStarter(
    private val invisibleActivityProvider: InvisibleActivityProvider,
    private val packageManager: PackageManager,
) : ChinaPersistentServiceStarter {

    /**
     * The opt-in is needed because the onTimeout select clause is experimental.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun start(): SuccessOrFailure {
        val tag = PersistentServiceLog.tag()
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "Triggering LE persistent service".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // Completed by onStartResult, or with FAILURE when the LE activity cannot be found. A result
        // that arrives after the timeout completes it with no effect on start().
        val resultDeferred = CompletableDeferred<SuccessOrFailure>()
        // The launch happens only when the provider invokes this callback, so start() itself never
        // touches an activity.
        invisibleActivityProvider.setCallback { activity, activityResultRegistry ->
            launchLeService(resultDeferred, activity, activityResultRegistry)
        }
        // Waits for the activity result, failing once the timeout elapses.
        return select {
            resultDeferred.onAwait { it }
            // select returns whichever clause is ready first. If no result has arrived when
            // PersistentServiceLog.timeout() elapses, FAILURE is returned.
            onTimeout(PersistentServiceLog.timeout()) {
                val timeoutTag = PersistentServiceLog.tag()
                if (Log.isLoggable(timeoutTag, Log.ERROR)) {
                    for (chunk in "Timed out trying to start service".chunked(4064 - timeoutTag.length)) {
                        Log.e(timeoutTag, chunk)
                    }
                }
                SuccessOrFailure.FAILURE
            }
        }
    }

    private fun launchLeService(
        resultDeferred: CompletableDeferred<SuccessOrFailure>,
        activity: ComponentActivity,
        activityResultRegistry: ActivityResultRegistry,
    ) {
        // This lifecycle-owner form of register must be called before the activity reaches
        // STARTED, which ties the launch to the moment the provider hands over the activity.
        val activityResultLauncher: ActivityResultLauncher<Intent> =
            activityResultRegistry.register(
                "PERSISTENT_SERVICE_START_RESULT_KEY",
                activity,
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                onStartResult(resultDeferred, activity, result)
            }
        val intent = Intent("com.google.android.wearable.app.cn.LAUNCH_PERSISTENT_NOTIFICATION")
        // The explicit package means only that one app can handle the action. If it is absent or
        // lacks a matching activity, launch throws ActivityNotFoundException.
        intent.setPackage("com.google.android.wearable.app.cn")

        try {
            activityResultLauncher.launch(intent)
        } catch (unused: ActivityNotFoundException) {
            val tag = PersistentServiceLog.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "Could not find LE activity".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
            // The deferred is completed before finishing, so start() resumes with FAILURE without
            // waiting for the timeout.
            resultDeferred.complete(SuccessOrFailure.FAILURE)
            activity.finish()
            return
        }
    }

    private fun onStartResult(
        deferred: CompletableDeferred<SuccessOrFailure>,
        activity: ComponentActivity,
        result: ActivityResult,
    ) {
        // Any other code counts as failure, including RESULT_CANCELED when the launched activity
        // closes without setting a result.
        if (result.resultCode == Activity.RESULT_OK) {
            val tag = PersistentServiceLog.tag()
            if (Log.isLoggable(tag, Log.INFO)) {
                for (chunk in "Successfully started LE service".chunked(4064 - tag.length)) {
                    Log.i(tag, chunk)
                }
            }
            deferred.complete(SuccessOrFailure.SUCCESS)
        } else {
            val tag = PersistentServiceLog.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in
                    ("Failed starting LE service. Result code: " + result.resultCode).chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
            deferred.complete(SuccessOrFailure.FAILURE)
        }
        // The invisible activity is finished in both branches once the outcome is known.
        activity.finish()
    }

    override val isSupportedVersion: Boolean
        get() {
            try {
                val packageInfo =
                    packageManager.getPackageInfo("com.google.android.wearable.app.cn", 0)
                // A missing package logs a warning and yields false. An installed one below the
                // minimum version code yields false without logging.
                if (PackageInfoCompat.getLongVersionCode(packageInfo) >= 764133314L) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                val tag = PersistentServiceLog.tag()
                if (Log.isLoggable(tag, Log.WARN)) {
                    for (chunk in "Could not find package".chunked(4064 - tag.length)) {
                        Log.w(tag, chunk, e)
                    }
                }
            }
            return false
        }
}
