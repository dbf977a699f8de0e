/*
 * Tests WifiConnectionSetupStepImpl against a WifiConnectionModel built from a
 * java.lang.reflect.Proxy. The model's adding state lives in a LatestValueStore that the test can
 * also write directly. Each test starts the step with a navigator that records its calls and tries
 * an action the step must refuse. It then adds a network until the step reports CONNECTED and
 * checks that finish reaches the navigator exactly once.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.steps.wificonnection.WifiConnectionSetupStep.Status
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import com.google.android.libraries.wear.companion.wificonnection.Security
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wifi.AddNetworkResult
import wifi.ScanState
import wifi.WifiConnectionModel
import wifi.WifiNetworkCredential

/** The watch Wi-Fi step of setup: the network the user adds, skipping, and finishing once the watch is connected. */
@RunWith(RobolectricTestRunner::class)
class WifiConnectionSetupStepTest {
  /**
   * Implements interface T by routing every call to answers with the method name and arguments.
   * Whatever answers returns becomes the call's result, so methods that the answers do not match
   * get null.
   */
  private inline fun <reified T> proxy(crossinline answers: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answers(method.name, args) } as T

  @Test
  fun aFinishRefusedBeforeTheWatchIsConnectedStillLetsTheUserAddANetworkAndFinish() {
    // Starts Idle; the model hands out this store's flow, and addWifiNetwork writes Success into
    // it at once.
    val adding = LatestValueStore<AddNetworkResult>(AddNetworkResult.Idle)
    val model = proxy<WifiConnectionModel> { name, args ->
      when (name) {
        "getWifiAddingState" -> adding.toCurrentFlowable()
        "getWifiScanningState" -> LatestValueStore<ScanState>().toCurrentFlowable()
        "addWifiNetwork" -> adding.setValue(AddNetworkResult.Success(args!![0] as WifiNetworkCredential))
        else -> null
      }
    }
    val calls = mutableListOf<String>()
    // The lambda given to setupStateFor returns the model only for getWifiConnectionModel, and the
    // call event listener ignores every call.
    val step = WifiConnectionSetupStepImpl(setupStateFor("watch1") { if (it == "getWifiConnectionModel") model else null },
      proxy<CallEventListener> { _, _ -> null }, MainDispatcherHolder(Dispatchers.Unconfined))
    // The navigator records the name of each method it receives, so calls shows what the step
    // asked of it.
    step.onStepStarted(proxy<SetupNavigator> { name, _ -> calls += name; null })

    // finish is refused before any network has been added.
    assertThrows(IllegalStateException::class.java) { step.finish() }
    step.addWifiNetwork(WifiNetworkCredential("Home", Security.PSK), "secret")
    // The step's status follows the model's Success to CONNECTED.
    assertEquals(Status.CONNECTED, step.status.currentValue)
    step.finish()
    // The refused finish left nothing behind: finish reached the navigator exactly once.
    assertEquals(listOf("finish"), calls)
  }

  @Test
  fun aSkipRefusedWhileANetworkIsBeingAddedStillLetsTheUserRetryAFailedAdd() {
    val adding = LatestValueStore<AddNetworkResult>(AddNetworkResult.Idle)
    var adds = 0
    val model = proxy<WifiConnectionModel> { name, args ->
      when (name) {
        "getWifiAddingState" -> adding.toCurrentFlowable()
        "getWifiScanningState" -> LatestValueStore<ScanState>().toCurrentFlowable()
        "addWifiNetwork" -> (args!![0] as WifiNetworkCredential).let {
          // The first add leaves the model in Adding; every later add succeeds at once.
          adding.setValue(if (++adds == 1) AddNetworkResult.Adding(it) else AddNetworkResult.Success(it))
        }
        else -> null
      }
    }
    val calls = mutableListOf<String>()
    val step = WifiConnectionSetupStepImpl(setupStateFor("watch1") { if (it == "getWifiConnectionModel") model else null },
      proxy<CallEventListener> { _, _ -> null }, MainDispatcherHolder(Dispatchers.Unconfined))
    step.onStepStarted(proxy<SetupNavigator> { name, _ -> calls += name; null })

    step.addWifiNetwork(WifiNetworkCredential("Home", Security.PSK), "wrong")
    // skip is refused while Adding is the current state.
    assertThrows(IllegalStateException::class.java) { step.skip() }
    // The test fails the pending add from outside, the way a failed add would, and the retry on
    // the next line goes through.
    adding.setValue(AddNetworkResult.Failure(ConnectionError.WIFI_CONNECTION_AUTH_ERROR))
    step.addWifiNetwork(WifiNetworkCredential("Home", Security.PSK), "secret")
    assertEquals(Status.CONNECTED, step.status.currentValue)
    step.finish()
    assertEquals(listOf("finish"), calls)
  }
}
