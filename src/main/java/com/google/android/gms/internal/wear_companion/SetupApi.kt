/*
 * Acts as the factory for setup engines. It offers builders for a Bluetooth watch or intent
 * extras, and ready-made engines for the emulator flow. Builder paths pass this object to
 * SetupEngineBuilderImpl and attach the injected step-change listeners. Emulator paths build
 * SetupEngineImpl directly from the emulator step list and call configure before returning it.
 * Every entry point logs first. The class also holds currentEngine, which getCurrentEngine drops
 * once that engine reports FINISHED, and exposes engineTracker as a flow of the last created
 * engine.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import app.setup.SetupEngineBuilder
import app.setup.SetupEngineFactory
import app.setup.WatchEmulatorOptions
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.watch.WatchApi
import db.SetupConnection
import reactive.StateFlow
import setup.SetupStatusModel
import setupstatus.WatchSetupStatusModel

public class SetupApi(
    internal val stepFactory: StepLookup,
    internal val setupStatusModel: SetupStatusModel,
    internal val setupLogger: CallEventListener,
    private val stepChangedListeners: Set<@JvmSuppressWildcards SetupEventHandler>,
    internal val setupStateInternal: SetupState,
    internal val rowLe: LocationConsentChecker,
    internal val clock: Clock,
    internal val watchSetupStatusModel: WatchSetupStatusModel,
    internal val featureFlags: SessionComponent,
    internal val setupChannelController: SetupChannelController,
    private val watchApiInternal: WatchApi,
) :
    SetupEngineFactory {

    /**
     * Holds the latest engine value; lastCreatedEngine is a flow view of it, built once at
     * construction and returned by getLastCreatedEngine.
     */
    internal val engineTracker = LatestValueStore<SetupEngine?>()
    private val lastCreatedEngine = engineTracker.toCurrentFlowable()
    /**
     * Read and reset by getCurrentEngine; null means no engine is held.
     */
    internal var currentEngine: SetupEngineImpl? = null

    /**
     * Creates a builder used for constructing a [SetupEngine].
     */
    public override fun createSetupEngineBuilder(): SetupEngineBuilder {
        ApiLog.getLogTag().info(zzemu)
        // Only this object is passed here; the step-change listeners are added before the builder
        // is returned.
        return SetupEngineBuilderImpl(this).also { it.addListeners(stepChangedListeners) }
    }

    /**
     * Creates a [SetupEngine] that runs the emulator setup steps.
     */
    public override fun createWatchEmulatorSetupEngine(): SetupEngine {
        ApiLog.getLogTag().info(zzemv)

        // Each emulator step becomes a SetupStepModel with its key from stepFactory and its
        // point-of-no-return flag. This overload passes no setup state and no connection hint, and
        // configure runs before the caller gets the engine. No step-change listeners are attached
        // on this path.
        return SetupEngineImpl(
            SetupStepLists.INSTANCE.emulatorSteps.map { SetupStepModel(stepFactory.getStepKey(it), it.isPointOfNoReturn) },
            statusReporter = setupStatusModel,
            stepController = setupLogger,
            clock = clock,
        ).apply { this.configure() }
    }

    /**
     * Creates a [SetupEngine] that runs the emulator setup steps for the provided [EmulatorData].
     */
    public override fun createWatchEmulatorSetupEngine(
        emulatorData: WatchEmulatorOptions,
    ): SetupEngine {
        ApiLog.getLogTag().info(zzemw(emulatorData))

        // Uses the same step list as the no-argument overload, but also passes setupStateInternal
        // and a connection info built from the emulator's device name.
        return SetupEngineImpl(
            SetupStepLists.INSTANCE.emulatorSteps.map { SetupStepModel(stepFactory.getStepKey(it), it.isPointOfNoReturn) },
            setupStateInternal,
            setupStatusModel,
            stepController = setupLogger,
            connectionHint = SetupConnection.ConnectionInfo(emulatorData.deviceName),
            clock = clock,
        ).apply { this.configure() }
    }

    /**
     * Creates a [SetupEngineBuilder] for the given watch.
     */
    public fun createSetupEngineBuilder(watch: BluetoothDevice): SetupEngineBuilder {
        // Delegates with the flag set to false.
        return createSetupEngineBuilder(watch, false)
    }

    /**
     * Creates a [SetupEngineBuilder] for the given watch.
     */
    public fun createSetupEngineBuilder(watch: BluetoothDevice, flag: Boolean): SetupEngineBuilder {
        ApiLog.getLogTag().info(zzemt(watch, flag))
        // Unlike the Bundle path, the device is used as given and no caltaVoData is passed.
        return SetupEngineBuilderImpl(this, watch, null, flag).also { it.addListeners(stepChangedListeners) }
    }

    /**
     * Creates a [SetupEngineBuilder] from Bundle information (e.g. an intent extra).
     */
    public override fun createSetupEngineBuilder(
        extras: Bundle
    ): SetupEngineBuilder {
        ApiLog.getLogTag().info(zzemr(extras))

        var device = extras.getParcelable<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        val caltaVoModelId = extras.getString("com.google.android.gms.nearby.discovery.caltavo.MODEL_ID")
        val isPhoneSwitching: Boolean
        val caltaVoData: CaltaVoData?
        if (device != null && caltaVoModelId != null) {
            val bondResult = extras.getInt(
                "com.google.android.gms.nearby.discovery.caltavo.EXTRA_BOND_RESULT"
            )
            // Bundle.getInt returns 0 for a missing key, so an absent bond result gives
            // isPhoneSwitching false.
            isPhoneSwitching = isBondResultOther(bondResult)
            val manufacturerSpecificData =
                extras.getByteArray("com.google.android.gms.nearby.discovery.EXTRA_FAST_PAIR_MANUFACTURER_SPECIFIC_DATA")
            caltaVoData = CaltaVoData(caltaVoModelId, isPhoneSwitching, manufacturerSpecificData)
            ApiLog.getLogTag().info(
                zzems(
                    device,
                    caltaVoModelId,
                    isPhoneSwitching,
                    manufacturerSpecificData
                )
            )
        } else {
            // Without both a device and a model id the extras are ignored.
            device = null
            caltaVoData = null
        }
        return SetupEngineBuilderImpl(this, device, caltaVoData).also { it.addListeners(stepChangedListeners) }
    }

    /**
     * Returns the current existing engine if one exists, otherwise NULL which indicates a new flow
     * can be started.
     */
    public fun getCurrentEngine(): SetupEngine? {
        // A FINISHED engine is cleared on read, so this call returns null and a new flow may
        // start. An engine in any other status, or with no current value, is kept.
        currentEngine?.let {
            // Clear the current engine if it is finished.
            if (it.currentStep.currentValue?.status == SetupEngine.Status.FINISHED) {
                ApiLog.getLogTag().debug(zzemx)
                currentEngine = null
            }
        }

        return currentEngine
    }

    /** Returns a flow of the last created engine. */
    public fun getLastCreatedEngine(): StateFlow<SetupEngine?> {
        return lastCreatedEngine
    }

    /**
     * Maps 0 and 1 to false and every other value to true; for example, 2 or -1 gives true.
     */
    internal fun isBondResultOther(bondResult: Int): Boolean {
        return when (bondResult) {
            1 -> false

            0 -> false

            else -> true
        }
    }

    public override fun toString(): String {
        return "SetupApi($currentEngine)"
    }

    public companion object
}
