/*
 * Runs WatchConnectionStep2 for a paired Bluetooth device and a setup state for a managed user,
 * with most collaborators replaced by proxies. Most proxies log each call through record into
 * calls, so a test can assert both the final status and the exact calls made. The setup channel
 * proxy returns the capability list under test, which decides between success and
 * SYSTEM_UPDATE_REQUIRED.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import app.settings.SettingManager
import app.setup.SetupNavigator
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.protogen.WatchSpecificSetting
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep.ConnectionStatus
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep.Error
import db.ConnectionTypeModel
import db.ConnectionUserType
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setupstatus.WatchSetupStatusModel

/**
 * The watch connection step over the link's stored connection configurations: the setup
 * capabilities the watch reports decide whether a watch that runs on its own can be set up.
 */
@RunWith(RobolectricTestRunner::class)
class WatchConnectionStepTest {
  private val address = "AA:BB:CC:DD:EE:FF"
  private val calls = mutableListOf<String>()

  private inline fun <reified T> proxy(crossinline answers: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
      answers(method.name, args ?: emptyArray())
    } as T

  /**
   * Logs the method name and its arguments joined by spaces. It drops the Continuation that
   * suspend functions receive as an extra argument, so the entries stay comparable, and returns
   * null as the call's result.
   */
  private fun record(name: String, args: Array<Any?>): Any? {
    calls += listOf(name, *args.filter { it !is kotlin.coroutines.Continuation<*> }.toTypedArray()).joinToString(" ")
    return null
  }

  /** The configuration the step put (named after the Bluetooth device, which has no name here) leaves with the watch. */
  @After
  fun unpair() {
    // Removes every stored configuration for the test address, whatever its name, then unpairs the
    // watch so the next test pairs afresh.
    val client = Wearable.getConnectionClient(RuntimeEnvironment.getApplication())
    client.configs.result.filter { it.address == address }.forEach { client.removeConfig(it.name) }
    LinkWatches.unpair("watch1", "Watch", address)
  }

  /** Runs the step for a supervised child's watch that runs on its own, with the capabilities the watch reports. */
  private fun connect(capabilities: List<SystemFeature>, termsShown: Boolean = false): ConnectionStatus {
    LinkWatches.pair("watch1", "Watch", address)
    val context = RuntimeEnvironment.getApplication()
    val adapter = BluetoothAdapter.getDefaultAdapter()
    val state = SetupStateImpl(PendingSetupWatchStore(CompanionPreferences(context)), adapter,
      SetupStateDataStoreProvider(Provider { context }, Provider { null }).get(), SessionComponent(), Dispatchers.Unconfined)
      .apply {
        setBluetoothDevice(adapter.getRemoteDevice(address))
        setConnectionUserType(ConnectionUserType.Managed)
        // The terms step marks itself shown when it starts, and stores whether location was accepted.
        setPhoneSetupDone(termsShown)
        setContactsGranted(true)
      }
    // awaitSetupCapabilities returns the list under test; every other call is recorded and returns
    // null.
    val channel = proxy<SetupChannelController> { name, args ->
      if (name == "awaitSetupCapabilities") capabilities else record(name, args)
    }
    // The settings proxy records each call as the setting's feature/name path followed by its next
    // two arguments, such as location/combined_location watch1 true.
    val step = WatchConnectionStep2(
      context, state, proxy<SettingManager> { name, args ->
        val setting = args[0] as WatchSpecificSetting<*>
        record(name, arrayOf("${setting.featureName}/${setting.name}", args[1], args[2]))
      }, Wearable.getConnectionClient(context),
      proxy<WatchManager> { name, _ -> if (name == "getWatchModel") null else Unit }, channel,
      proxy<TimeSyncManager>(::record), proxy<AuditRecorder> { _, _ -> null }, MainDispatcherHolder(Dispatchers.Main),
      proxy<CallEventListener> { _, _ -> null }, proxy<FrpStatusManager>(::record),
      proxy<TetherConfigManager> { name, args -> record(name, args); SuccessOrFailure.SUCCESS },
      proxy<LocaleUpdater>(::record), SessionComponent(), proxy<ConnectionTypeModel>(::record),
      proxy<WatchSetupStatusModel>(::record), proxy<ConsentClientWrapper> { _, _ -> null },
      proxy<ProxyAvailabilityCheck> { _, _ -> true },
    )
    step.onStepStarted(proxy<SetupNavigator> { _, _ -> null })
    // Idling the main looper runs the step's queued work before the status is read; the !! fails
    // if no status was set.
    shadowOf(Looper.getMainLooper()).idle()
    return step.status.currentValue!!
  }

  @Test
  fun aWatchThatReportsTetherConfigIsToldItRunsOnItsOwnAndConnects() {
    assertEquals(ConnectionStatus.Success("watch1"), connect(listOf(SystemFeature.TETHER_CONFIG)))
    // The expected log fixes the order: the connection type and setup status are saved before the
    // link starts, and the tether config is set only after the watch is ready.
    assertEquals(
      listOf(
        "setConnectionType $address UNTETHERED", "saveSetupStatus $address STARTED",
        "start watch1 $address", "awaitWatchReady", "start watch1", "sendCurrentTime",
        "setTetherConfig watch1 UNTETHERED", "sendCurrentTime", "zza watch1", "zza",
      ),
      calls,
    )
  }

  @Test
  fun aWatchWithoutTetherConfigCannotBeSetUpToRunOnItsOwn() {
    // When no capabilities are reported the step fails, and the log must hold neither a tether
    // config call nor the zza calls.
    assertEquals(ConnectionStatus.Failed(Error.SYSTEM_UPDATE_REQUIRED), connect(emptyList()))
    assertTrue(calls.none { it.startsWith("setTetherConfig") || it.startsWith("zza") })
  }

  @Test
  fun onceTheTermsWereShownTheWatchRecordsTheLocationOptIns() {
    // With termsShown true, the step writes two location opt-ins for watch1, each set to true.
    assertEquals(ConnectionStatus.Success("watch1"), connect(listOf(SystemFeature.TETHER_CONFIG), termsShown = true))
    assertEquals(
      listOf("setWatchSpecific location/combined_location watch1 true", "setWatchSpecific location/network_location_opt_in watch1 true"),
      calls.filter { it.startsWith("setWatchSpecific") },
    )
  }
}
