/*
 * A SetupLogger that always logs through SetupLog's logger. It gets watch details by looking up
 * the watch model for the address of the setup state's Bluetooth device.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import app.setup.SetupLog
import com.google.android.libraries.wear.companion.watch.PairedWatch

class WatchSetupLogger(
    stepCounterFactory: StepViewFactory,
    eventLogger: EventLoggerFactory,
    appContext: Context,
    private val watchApi: WatchManager,
    private val setupStateInternal: SetupState,
    mainCoroutineDispatcher: MainDispatcherHolder,
) : SetupLogger(
        stepCounterFactory,
        eventLogger,
        SetupLog.getLogger(),
        appContext,
        true,
        mainCoroutineDispatcher,
    ) {
    /**
     * Returns null when no Bluetooth device is set. That leaves pendingJob null, so
     * ensureJobStarted tries again on its next call.
     */
    public override fun createJob(): PairedWatch? =
        setupStateInternal.bluetoothDevice?.let { watchApi.getWatchModel(it.address, false) }
}
