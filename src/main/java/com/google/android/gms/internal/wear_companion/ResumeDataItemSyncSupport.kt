package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import app.setup.SetupLog
import com.google.android.libraries.wear.companion.setup.SetupEngine

// The names the data item sync resumption uses for what stands elsewhere.

/** The events of the data item sync resumption, logged as they happen. */
internal enum class SetupEventCode {
  RESUME_DATA_ITEM_SYNC_DEFAULT_SETUP_RESET,
  RESUME_DATA_ITEM_SYNC_DELAY_NOT_ENABLED,
  RESUME_DATA_ITEM_SYNC_DETECTED_XFER_MIGRATION,
  RESUME_DATA_ITEM_SYNC_STEP_CHANGED,
  RESUME_DATA_ITEM_SYNC_ACCOUNT_STEP_DONE,
  RESUME_DATA_ITEM_SYNC_FLOW_EXECUTION_STARTED,
  RESUME_DATA_ITEM_SYNC_SETUP_FLOW_LISTENER;

  /** The event with the step change it came with. */
  fun sendStepChange(change: SetupEngine.SetupStepChange): String = "$this: $change"
}

/** The logger of the data item sync resumption. */
internal val phoneSwitchingLogger: TaggedLogger = SetupLog.getLogger().withPrefix("[ResumeDataItemSyncController]")

internal fun TaggedLogger.logEvent(msgGen: () -> Any?) = info(msgGen)

internal fun TaggedLogger.d(msgGen: () -> Any?) = debug(msgGen)

internal fun TaggedLogger.e(thr: Throwable, msgGen: () -> Any?) = errorWithThrowable(thr, msgGen)

internal fun SetupState.isPhoneSwitching(): Boolean = isPhoneSwitching

/** The setup's watch as the phone's Bluetooth knows it. */
internal fun SetupState.getDevice(): BluetoothDevice? = bluetoothDevice

/** Where the setup's watch comes from. */
internal val ResumeDataItemSyncController.deviceSource: SetupState
  get() = setupStateInternal

internal fun ResumeDataItemSyncController.logger(): TaggedLogger = phoneSwitchingLogger

/** The wait between two attempts to turn the sync on (chosen in this build). */
internal fun ResumeDataItemSyncController.retryDelayMillis(): Long = 1000L
