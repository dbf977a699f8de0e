package talveria

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.IntentCompat
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.TalveRiaEvent
import com.google.android.libraries.wear.companion.talveria.receiver.AppProcessTalveRiaReceiver
import com.google.android.libraries.wear.companion.watch.WatchApi

/**
 * Bond State Receiver to handle [BluetoothDevice.ACTION_BOND_STATE_CHANGED] event when bond is lost.
 */
internal class BondStateReceiver(
    appContext: Context,
    private val clock: Clock,
    private val watchApi: WatchApi,
) : BroadcastReceiver() {
    private val context = appContext

    // Time of the last handled unbond event; events within 2 seconds of it are dropped as duplicates.
    private var lastEventTime = -1L

    /**
     * Watches without a MAC address are skipped; no current value, or the second fold branch,
     * gives an empty list, so no device counts as paired.
     */
    private fun getPairedMacAddresses(): List<String> {
        return watchApi.pairedWatches
            .currentValue
            ?.fold(
                { watches -> watches.mapNotNull { watch -> watch.macAddress.orNull() } },
                { listOf() },
            )
            ?: listOf()
    }

    private fun handleBondStateChange(
        bluetoothDevice: BluetoothDevice,
        isEventInduced: Boolean,
        previousBondState: Int,
    ) {
        // Returns before the duplicate check, so an induced event never moves lastEventTime.
        if (isEventInduced) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                // Long messages are logged in chunks that fit a single log line.
                "Ignoring deliberately-triggered unbond event."
                    .chunked(4064 - TAG.length)
                    .forEach { Log.i(TAG, it) }
            }
            return
        }

        val now = clock.now().toEpochMilli()
        // One window covers all devices. With lastEventTime 10000, an event at 11500 is dropped
        // (1500 < 2000); the initial -1 lets the first event through.
        if (now - lastEventTime < 2000L) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                ("Ignoring duplicate unbond event at timestamp $now, previous event was at " +
                    "$lastEventTime")
                    .chunked(4064 - TAG.length)
                    .forEach { Log.i(TAG, it) }
            }
            return
        }
        // Set before the pairing check, so an event for an unpaired device still starts a new
        // 2-second window.
        lastEventTime = now

        if (Log.isLoggable(TAG, Log.INFO)) {
            ("Unbond event detected for" +
                " BT address ${bluetoothDevice.address}" +
                ", previousBondState=$previousBondState")
                .chunked(4064 - TAG.length)
                .forEach { Log.i(TAG, it) }
        }

        val pairedMacAddresses = getPairedMacAddresses()

        if (bluetoothDevice.address !in pairedMacAddresses) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                ("App is not paired to ${bluetoothDevice.address}. Only paired watches are " +
                    "$pairedMacAddresses")
                    .chunked(4064 - TAG.length)
                    .forEach { Log.i(TAG, it) }
            }
            return
        }

        // Explicit intent, so only AppProcessTalveRiaReceiver in this app receives it.
        context.sendBroadcast(
            Intent(context, AppProcessTalveRiaReceiver::class.java).apply {
                action = "com.google.android.libraries.wear.companion.talveria.BOND_LOSS_DETECTED"
                putExtra(
                    "com.google.android.libraries.wear.companion.talveria.BOND_LOSS_EVENT_EXTRA",
                    TalveRiaEvent(bluetoothDevice, previousBondState),
                )
            },
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent fails this check too.
        if (intent?.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
            // Unknown intent; do nothing.
            return
        }

        val bluetoothDevice =
            IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
        // A missing bond state defaults to BOND_NONE and is handled as an unbond.
        val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)

        // A missing previous state also defaults to BOND_NONE and returns here.
        when (previousBondState) {
            BluetoothDevice.BOND_BONDED -> {
                // if this was bonded, the bond was lost or removed
            }

            BluetoothDevice.BOND_BONDING -> {
                // if this is bonding then bonding attempt failed for some reason
            }

            else -> {
                // ignore the case where we start at BOND_NONE, since that doesn't apply to us.
                return
            }
        }

        if (bondState != BluetoothDevice.BOND_NONE) {
            // if it's not now BOND_NONE, that's a success, so this is not a loss event.
            return
        }

        // A missing reason reads as -1, which counts as not induced.
        val unbondReason = intent.getIntExtra("android.bluetooth.device.extra.REASON", -1)
        // Reason 9 marks a deliberately triggered unbond.
        val isEventInduced = unbondReason == 9

        // Checked after the state filters, so the warning appears only for transitions into
        // BOND_NONE.
        if (bluetoothDevice == null) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                "Received bond state changed event, but with null bluetooth device"
                    .chunked(4064 - TAG.length)
                    .forEach { Log.w(TAG, it) }
            }
            return
        }

        handleBondStateChange(bluetoothDevice, isEventInduced, previousBondState)
    }

    companion object {
        private val TAG = LogFlags.truncateTag("BondStateChangedReceiver").also { TagValidator.validateTag(it) }
    }
}
