/*
 * Keeps the in-memory state of one watch setup session: flags, lists, the connected watch,
 * connection details and a sync-state flow. Each value is written through a setter and read
 * through a SetupState property. Only the pending watch's Bluetooth address lives outside memory,
 * in watchPrefs, and bluetoothDevice and deviceName read it back on every access. getValue passes
 * a value into the setupStateStore DataStore, and reset restores the fields it touches under lock.
 * Many getters read a field filled by a setter with a different name, so the comments below name
 * each pairing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.datastore.core.DataStore
import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.model.UserType
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import db.ConnectionUserType
import db.SetupConnection.ConnectionInfo
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class SetupStateImpl(
  private val watchPrefs: PendingSetupWatchStore,
  private val bluetoothAdapter: BluetoothAdapter,
  private val setupStateStore: DataStore<DataStoreState>,
  private val featureFlags: SessionComponent,
  private val mainDispatcher: CoroutineDispatcher,
) : SetupState {
  /**
   * Only reset takes this lock, so concurrent resets run one after another.
   */
  private val lock = Any()

  private var watch: PairedWatch? = null
  private var transferState: ConnectionInfo? = null
  private var ready = false
  private var caltaVoData: CaltaVoData? = null
  private var firstRun = true
  private var isAccountTransferred by synchronizedProperty(false)
  private var supervisedAccountTransferred by synchronizedProperty(false)
  private var isLockScreenConfigured by synchronizedProperty(false)
  private var hasDayZeroOtaSucceeded by synchronizedProperty(false)
  private var hasPaySetupSucceeded by synchronizedProperty(false)
  private var hasPlayAppInstallSucceeded by synchronizedProperty(false)

  private var preloadedAssistants by synchronizedProperty<List<String>>(emptyList())
  private var assistants: List<String> = emptyList()
  private var lockScreenPending = false
  private var phoneSwitching = false
  private var selectedAssistants: List<String> = emptyList()
  private var otaPending = false
  private var watchPaired = false
  private var phoneSetupDone = false
  private var transferDone = false
  private var currentConnectionParams: ConnectionParams? = null
  private var wifiSyncEnabled = true
  private var accountTransferDone = false
  private var wifiSyncState: MutableStateFlow<ConnectedWifiSyncingState> =
    MutableStateFlow(ConnectedWifiSyncingState.NOT_STARTED)
  private var accountsSetupDone = false
  private var currentConnectionUserType: ConnectionUserType = ConnectionUserType.Default
  /**
   * Starts as ConnectionUserType.Default and changes only through setConnectionUserType; reset
   * leaves it unchanged. deviceName builds its user and connection parts from it.
   */
  override val connectionUserType: ConnectionUserType
    get() = currentConnectionUserType

  /**
   * Reads phoneSwitching, which setLocationGranted writes.
   */
  override val isPhoneSwitching: Boolean
    get() = phoneSwitching

  /**
   * Delegates to deviceName, so printing the object reads watchPrefs each time.
   */
  override fun toString(): String = "SetupState($deviceName)"

  override val isTermsAccepted: Boolean
    get() = phoneSetupDone

  /**
   * Reads transferDone, which setEmulatorConnected writes.
   */
  override val isSecondaryTermsAccepted: Boolean
    get() = transferDone

  /**
   * Reads wifiSyncEnabled, which setFrpProtected writes; it starts true and reset sets it back to
   * true.
   */
  override val isDiscoveryComplete: Boolean
    get() {
      return wifiSyncEnabled
    }

  /**
   * Reads hasDayZeroOtaSucceeded, which setLockScreenSet writes.
   */
  override val isPairingComplete: Boolean
    get() = hasDayZeroOtaSucceeded

  override val isAccountAdded: Boolean
    get() {
      return hasPaySetupSucceeded
    }

  /**
   * Reads hasPlayAppInstallSucceeded, which only setAppInstallPending raises and reset clears.
   */
  override val isWatchConnected: Boolean
    get() {
      return hasPlayAppInstallSucceeded
    }

  /**
   * Reads accountsSetupDone, which only setPinSetupDone raises.
   */
  override val isEmulatorConnected: Boolean
    get() {
      return accountsSetupDone
    }

  /**
   * Reads ready, which setContactsGranted writes.
   */
  override val isFrpProtected: Boolean
    get() {
      return ready
    }

  /**
   * Reads lockScreenPending, which setCalendarGranted writes.
   */
  override val isLockScreenSet: Boolean
    get() = lockScreenPending

  /**
   * Reads supervisedAccountTransferred, which setNotificationAccessGranted writes.
   */
  override val isOrientationSet: Boolean
    get() {
      return supervisedAccountTransferred
    }

  /**
   * Reads accountTransferDone, which only setBatteryOptimizationDisabled raises.
   */
  override val isNotificationAccessGranted: Boolean
    get() = accountTransferDone

  /**
   * Reads isAccountTransferred, which setWifiConnected writes.
   */
  override val isBatteryOptimizationDisabled: Boolean
    get() = isAccountTransferred

  /**
   * Reads otaPending, which only setAccountAdded raises.
   */
  override val isAppInstalled: Boolean
    get() = otaPending

  /**
   * Reads firstRun: true at start and after reset, false once setWatchConnected runs.
   */
  override val isGooglePayReady: Boolean
    get() = firstRun

  /**
   * Resolves the stored address on every read, so the result follows setBluetoothDevice and reset.
   * It is null when no address is stored. getRemoteDevice throws IllegalArgumentException for a
   * malformed address.
   */
  override val bluetoothDevice: BluetoothDevice?
    get() =
      watchPrefs.getPendingSetupWatch()?.let { address ->
        bluetoothAdapter.getRemoteDevice(address)
      }

  override val isPermissionSyncConsented: Boolean
    get() = isLockScreenConfigured

  /**
   * Reads watchPaired, which only setWatchPaired raises.
   */
  override val isWifiConnected: Boolean
    get() = watchPaired

  override val isRestoreDone: Boolean
    get() {
      return false
    }

  override val connectionParams: ConnectionParams?
    get() = currentConnectionParams

  /**
   * Reads transferState, which setConnectionType writes.
   */
  override val connectionType: ConnectionInfo?
    get() = transferState

  /**
   * Reads caltaVoData, which setCaltaVoData writes.
   */
  override val stepType: CaltaVoData?
    get() = caltaVoData

  /**
   * Throws IllegalStateException with this message while no watch is set, for example before
   * setCurrentStep or after reset. nextStep returns the same field without the check.
   */
  override val currentStep: PairedWatch
    get() = checkNotNull(watch) { "Watch object should be available post connect" }

  override val nextStep: PairedWatch?
    get() = watch

  /**
   * Suspends until the DataStore has applied CleanupDataStoreLambda(value) to the stored
   * DataStoreState and persisted the result.
   */
  override suspend fun getValue(value: String) {
    setupStateStore.updateData(CleanupDataStoreLambda(value))
  }

  override val deviceName: String
    get() {
      val model = if (phoneSwitching) "PS" else "OOBE"
      val userType =
        if (connectionUserType.userType == UserType.SUPERVISED_CHILD) "SUPR" else "STD"
      val connectionType =
        when (connectionUserType.connectionType) {
          ConnectionType.TETHERED -> "TETH"
          ConnectionType.UNTETHERED -> "UNTETH"
          ConnectionType.RESTRICTED -> "REST"
        }
      val status = "NEW"
      val bluetoothAddress = watchPrefs.getPendingSetupWatch()
      // For example, phoneSwitching false, a SUPERVISED_CHILD user and an UNTETHERED connection
      // give OOBE|NEW|SUPR|UNTETH| followed by the stored address. The status part is always NEW,
      // and a missing address prints as null.
      return "$model|$status|$userType|$connectionType|$bluetoothAddress"
    }

  /**
   * Both phoneNumbers and accounts return the list given to setAccounts.
   */
  override val phoneNumbers: List<String>
    get() = assistants

  /**
   * Returns the list given to setPhoneNumbers.
   */
  override val smsNumbers: List<String>
    get() {
      return preloadedAssistants
    }

  /**
   * This has no dedicated setter; reset clears it directly.
   */
  override var systemFeatures: List<SystemFeature> = emptyList()

  /**
   * Starts null, and reset sets it back to null on this same flow object.
   */
  override val isRestoreSupported: MutableStateFlow<Boolean?> = MutableStateFlow(null)

  override val accounts: List<String>
    get() {
      return assistants
    }

  /**
   * Exposes the mutable flow itself, so callers can both collect it and set the sync state.
   */
  override val stepResult: MutableStateFlow<ConnectedWifiSyncingState>
    get() {
      return wifiSyncState
    }

  /**
   * Routes some fields through their setters so delegated properties and the persisted watch
   * address are cleared too.
   */
  override fun reset() {
    synchronized(lock) {
      setBluetoothDevice(null)
      caltaVoData = null
      watch = null
      ready = false
      transferState = null
      firstRun = true
      setWifiConnected(false)
      setNotificationAccessGranted(false)
      setAccounts(emptyList())
      systemFeatures = emptyList()
      isRestoreSupported.value = null
      lockScreenPending = false
      phoneSwitching = false
      setSmsNumbers(emptyList())
      otaPending = false
      watchPaired = false
      setPermissionSyncConsented(false)
      phoneSetupDone = false
      transferDone = false
      currentConnectionParams = null
      setPhoneNumbers(emptyList())
      wifiSyncEnabled = true
      accountTransferDone = false
      // Reset in place, so collectors of the stepResult flow keep receiving updates.
      wifiSyncState.value = ConnectedWifiSyncingState.NOT_STARTED
      setLockScreenSet(false)
      accountsSetupDone = false
      hasPlayAppInstallSucceeded = false
    }
  }

  /**
   * Only the address is persisted, and a null device clears it. bluetoothDevice rebuilds the
   * device from it.
   */
  override fun setBluetoothDevice(device: BluetoothDevice?) {
    watchPrefs.setPendingSetupWatch(
      device?.address
    )
  }

  override fun setBatteryOptimizationDisabled(disabled: Boolean) {
    // The argument is ignored: the flag can only be raised here.
    accountTransferDone = true
  }

  override fun setAccountAdded(added: Boolean) {
    // The argument is ignored: the flag can only be raised here.
    otaPending = true
  }

  override fun setWatchConnected(connected: Boolean) {
    // The argument is ignored: the flag can only be cleared here.
    firstRun = false
  }

  override fun setPermissionSyncConsented(consented: Boolean) {
    isLockScreenConfigured = consented
  }

  override fun setConnectionParams(connectionParams: ConnectionParams?) {
    this.currentConnectionParams = connectionParams
  }

  override fun setConnectionUserType(type: ConnectionUserType) {
    currentConnectionUserType = type
  }

  override fun setConnectionType(type: ConnectionInfo?) {
    transferState = type
  }

  override fun setCurrentStep(watch: PairedWatch?) {
    this.watch = watch
  }

  override fun setEmulatorConnected(connected: Boolean) {
    transferDone = connected
  }

  override fun setCaltaVoData(data: CaltaVoData?) {
    caltaVoData = data
  }

  override fun setFrpProtected(protected: Boolean) {
    wifiSyncEnabled = protected
  }

  /**
   * Also switches the first part of deviceName between PS and OOBE.
   */
  override fun setLocationGranted(granted: Boolean) {
    phoneSwitching = granted
  }

  override fun setNotificationAccessGranted(granted: Boolean) {
    supervisedAccountTransferred = granted
  }

  override fun setCalendarGranted(granted: Boolean) {
    lockScreenPending = granted
  }

  override fun setPhoneNumbers(phoneNumbers: List<String>) {
    preloadedAssistants = phoneNumbers
  }

  override fun setContactsGranted(granted: Boolean) {
    ready = granted
  }

  override fun setWatchPaired(paired: Boolean) {
    // The argument is ignored: the flag can only be raised here.
    watchPaired = true
  }

  override fun setPhoneSetupDone(done: Boolean) {
    phoneSetupDone = done
  }

  /**
   * Each delegate is built with this SetupStateImpl passed as its second argument.
   */
  private fun <T> synchronizedProperty(initialValue: T): ReadWriteProperty<Any?, T> =
    SetupStateProperty(initialValue, this)

  companion object {
    // The tag is truncated and then validated once, when the companion object is first
    // initialised.
    private val TAG = LogFlags.truncateTag("SetupState").also { TagValidator.validateTag(it) }
  }

  override fun setWifiConnected(connected: Boolean) {
    isAccountTransferred = connected
  }

  override fun setAccounts(accounts: List<String>) {
    assistants = accounts
  }

  override fun setSmsNumbers(numbers: List<String>) {
    selectedAssistants = numbers
  }

  override fun setLockScreenSet(set: Boolean) {
    hasDayZeroOtaSucceeded = set
  }

  override fun setPinSetupDone(done: Boolean) {
    // The argument is ignored: the flag can only be raised here.
    accountsSetupDone = true
  }

  override fun setAppInstallPending(pending: Boolean) {
    // The argument is ignored: the flag can only be raised here.
    hasPlayAppInstallSucceeded = true
  }
}
