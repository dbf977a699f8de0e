/*
 * Bonds the phone with one Bluetooth device at a time and publishes a single SuccessOrFailure per
 * request. zzf marks the creator busy, registers for the end of discovery and cancels discovery;
 * when that broadcast arrives, or after five seconds, zzv launches a coroutine that registers a
 * bond-state receiver and asks the BondHelper to bond (zzg, zzt), racing a timeout job. Whichever
 * finishes first writes the result through emitResult, which clears the busy flag, while zzs tears
 * the whole sequence down. The handler callbacks and both coroutines run on the looper of the
 * thread that constructs the creator.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BondCreator(private val bluetoothBondHelper: BondHelper, private val bluetoothAdapter: BluetoothAdapter, private val context: Context) {
    lateinit var bondingJob: Job
    lateinit var bondingTimeoutJob: Job
    lateinit var bondStateReceiver: BroadcastReceiver
    internal var device: BluetoothDeviceWrapper? = null
    /** Set once the system's pairing dialog has been asked for. */
    internal var dialogHasShown = false
    private var bonding = false
    private var lost = false
    private var attempts = 0
    private lateinit var resultValueStreamSource: LatestValueStore<SuccessOrFailure>
    /**
     * Defaults to 30 s but is overwritten by each zzf call with the caller's timeout.
     */
    private var timeoutMillis: Long = BOND_TIMEOUT_MILLIS
    /**
     * Handler() binds to the constructing thread's looper, so BondCreator must be built on a
     * looper thread; the discovery timeout and, through scope, both coroutine jobs run on it.
     */
    val handler: Handler = Handler()
    private val scope = CoroutineScope(Handler().asCoroutineDispatcher())

    private val discoveryFinishedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Removing the pending timeout first means only this path goes on to zzv for the
            // current request.
            handler.removeCallbacks(cancelDiscoveryTimeout)
            context!!.unregisterReceiver(this)
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                for (chunk in "onReceive: ${intent?.action} was received.".chunked(4064 - TAG.length)) {
                    Log.d(TAG, chunk)
                }
            }
            zzv()
        }
    }

    internal fun zzt(continuation: CancellableContinuation<SuccessOrFailure>) {
        // Each call counts one attempt; canRetry then allows another while attempts stays below
        // MAX_RETRIES, e.g. true after the first and second calls, false once the third sets it to
        // 3.
        attempts++
        if (!bluetoothBondHelper.createBond(device!!)) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                for (chunk in ("create bond fast-fail for: " + device).chunked(4064 - TAG.length)) {
                    Log.e(TAG, chunk)
                }
            }
            // A false from createBond ends the wait at once with FAILURE instead of waiting for a
            // bond-state broadcast.
            continuation.resumeIfActive(SuccessOrFailure.FAILURE)
        }
    }

    private fun zzv() {
        // If bondingJob is cancelled by the timeout or by zzs, the suspended zzg throws the
        // cancellation, so emitResult is skipped here while the finally block still unregisters
        // bondStateReceiver.
        bondingJob = scope.launch(block = {
            try {
                emitResult(zzg())
            } finally {
                // The bond state receiver is registered for one bond phase only.
                context.unregisterReceiver(bondStateReceiver)
            }
        })

        val job = bondingJob
        bondingTimeoutJob = scope.launch(block = {
            delay(timeoutMillis)
            if (job.isActive) {
                job.cancel()
                emitResult(SuccessOrFailure.FAILURE)
            }
        })
    }

    internal fun canRetry(): Boolean {
        return !lost && attempts < MAX_RETRIES
    }

    private fun emitResult(resourceResult: SuccessOrFailure) {
        // Clearing the flag here lets the next zzf start; zzs is the only other place that clears
        // it.
        bonding = false
        resultValueStreamSource.setValue(resourceResult)
    }

    val cancelDiscoveryTimeout = Runnable {
        if (Log.isLoggable(TAG, Log.WARN)) {
            for (chunk in "Cancel discovery timed out.".chunked(4064 - TAG.length)) {
                Log.w(TAG, chunk)
            }
        }
        context.unregisterReceiver(discoveryFinishedReceiver)
        zzv()
    }

    fun zzf(device: BluetoothDeviceWrapper, timeoutMillis: Long): CurrentValueFlowable<SuccessOrFailure> {
        if (bonding) {
            throw IllegalStateException("already bonding")
        }
        bonding = true
        this.device = device
        this.timeoutMillis = timeoutMillis
        // A fresh, empty store per request, so subscribers of this request never see the previous
        // request's result.
        resultValueStreamSource = LatestValueStore(null)

        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        context.registerReceiver(discoveryFinishedReceiver, intentFilter)
        val level = if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO
        if (Log.isLoggable(TAG, level)) {
            for (chunk in "ACTION_DISCOVERY_FINISHED receiver was registered. ".chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        // Bonding starts once discovery has finished, or when the timeout runs out first.
        handler.postDelayed(cancelDiscoveryTimeout, DISCOVERY_TIMEOUT_MILLIS)

        if (!bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.startDiscovery()
            if (Log.isLoggable(TAG, Log.INFO)) {
                for (chunk in "startDiscovery invoked.".chunked(4064 - TAG.length)) {
                    Log.i(TAG, chunk)
                }
            }
        }
        // Discovery is cancelled whether or not it was just started, so that the
        // discovery-finished broadcast the receiver waits for can arrive; the five-second timeout
        // covers the case where it does not.
        bluetoothAdapter.cancelDiscovery()
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "cancelDiscovery invoked.".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }

        return resultValueStreamSource.toCurrentFlowable()
    }

    suspend fun zzg() = suspendCancellableCoroutine<SuccessOrFailure> {
        bondStateReceiver = BondStateReceiver(this, it)
        val intentFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        context.registerReceiver(bondStateReceiver, intentFilter)
        // Attempts and lost are reset for every bonding phase, so attempts from an earlier request
        // don't count against this one.
        attempts = 0
        lost = false
        zzt(it)
    }

    fun zzs(): Boolean {
        if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "Attempting to cancel bond.".chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }
        // Without a running request nothing is touched and false is returned.
        if (bonding) {
            if (this::bondingJob.isInitialized) {
                bondingJob.cancel()
            }
            if (this::bondingTimeoutJob.isInitialized) {
                bondingTimeoutJob.cancel()
            }
            // Dropping every callback also removes a pending cancelDiscoveryTimeout, so zzv cannot
            // start after the cancel.
            handler.removeCallbacksAndMessages(null)
            try {
                // The discovery receiver may already be unregistered, because its broadcast
                // arrived or the timeout ran, hence the ignored IllegalArgumentException.
                context.unregisterReceiver(discoveryFinishedReceiver)
            } catch (e: IllegalArgumentException) {
                // Ignored, receiver is not registered.
            }
            bonding = false
            return bluetoothBondHelper.cancelBonding(device!!)
        }
        return false
    }

    companion object {
        internal val TAG: String = LogFlags.truncateTag("BtBondCreator")

        init {
            TagValidator.validateTag(TAG)
        }

        private val DISCOVERY_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)
        private const val MAX_RETRIES = 3
        private val BOND_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }
}
