/*
 * Declares the shared setup state: flags and values for the flow, set... methods that change many
 * of them, a mutable list of system features, and two MutableStateFlow fields that holders can
 * both write and collect. Some read-only values, such as the terms, discovery and pairing flags,
 * have no setter in this interface. Some setters, such as those for app install pending, PIN setup
 * and the contacts, calendar and location grants, have no matching property here.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import db.ConnectionUserType
import db.SetupConnection.ConnectionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import state.SetupStateBase

interface SetupState : SetupStateBase {
  /**
   * This is non-null, and setConnectionUserType also takes only a non-null value.
   */
  val connectionUserType: ConnectionUserType

  val isPhoneSwitching: Boolean

  fun setAppInstallPending(pending: Boolean)

  fun setPinSetupDone(done: Boolean)

  fun setContactsGranted(granted: Boolean)

  fun setCalendarGranted(granted: Boolean)

  fun setLocationGranted(granted: Boolean)

  /**
   * The phone and SMS number lists are replaced whole; nothing here adds or removes a single
   * entry.
   */
  fun setPhoneNumbers(phoneNumbers: List<String>)

  fun setSmsNumbers(numbers: List<String>)

  fun setNotificationAccessGranted(granted: Boolean)

  fun setBatteryOptimizationDisabled(disabled: Boolean)

  /**
   * The current step is stored as a watch, the same type that currentStep and nextStep return.
   */
  fun setCurrentStep(watch: PairedWatch?)

  /**
   * This interface declares no setter for this flag or for the discovery and pairing flags below.
   */
  val isTermsAccepted: Boolean

  val isSecondaryTermsAccepted: Boolean

  val isDiscoveryComplete: Boolean

  val isPairingComplete: Boolean

  val isAccountAdded: Boolean

  val isWatchConnected: Boolean

  val isEmulatorConnected: Boolean

  val isFrpProtected: Boolean

  val isLockScreenSet: Boolean

  val isOrientationSet: Boolean

  val isNotificationAccessGranted: Boolean

  val isBatteryOptimizationDisabled: Boolean

  val isAppInstalled: Boolean

  val isGooglePayReady: Boolean

  /**
   * This may be null, and setBluetoothDevice accepts null as well.
   */
  val bluetoothDevice: BluetoothDevice?

  val isPermissionSyncConsented: Boolean

  val isWifiConnected: Boolean

  val isRestoreDone: Boolean

  val connectionParams: ConnectionParams?

  val connectionType: ConnectionInfo?

  val stepType: CaltaVoData?

  val currentStep: PairedWatch

  /**
   * Unlike currentStep, this may be null.
   */
  val nextStep: PairedWatch?

  /**
   * This is a suspend function: it returns once the stored state has been updated.
   */
  suspend fun getValue(value: String)

  val deviceName: String

  val phoneNumbers: List<String>

  val smsNumbers: List<String>

  val accounts: List<String>

  /** The system features the watch reported in its setup capabilities. */
  var systemFeatures: List<SystemFeature>

  /** Whether the restore step found restore supported; null until it has checked. */
  val isRestoreSupported: MutableStateFlow<Boolean?>

  /**
   * Being a MutableStateFlow, this can be both written and collected by any holder of the state.
   */
  val stepResult: MutableStateFlow<ConnectedWifiSyncingState>

  fun reset()

  fun setWifiConnected(connected: Boolean)

  /**
   * The accounts list is replaced whole, and it is kept apart from the isAccountAdded flag, which
   * has its own setter.
   */
  fun setAccounts(accounts: List<String>)

  fun setAccountAdded(added: Boolean)

  fun setWatchConnected(connected: Boolean)

  fun setBluetoothDevice(device: BluetoothDevice?)

  fun setConnectionParams(connectionParams: ConnectionParams?)

  fun setConnectionUserType(type: ConnectionUserType)

  fun setConnectionType(type: ConnectionInfo?)

  fun setEmulatorConnected(connected: Boolean)

  fun setFrpProtected(protected: Boolean)

  fun setLockScreenSet(set: Boolean)
}
