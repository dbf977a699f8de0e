/*
 * Builds a PhoneSwitchingStep whose collaborators are reflective proxies, with every
 * ConnectionManager call returning COROUTINE_SUSPENDED so any suspend call on it never resumes. It
 * then checks that onStepStarted moves the status from Idle to InProgress(STARTED) even though
 * that read is still pending.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import app.settings.SettingManager
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep.Status
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep.Task
import java.lang.reflect.Proxy
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phone switching step tells its screen at once that it has started. */
@RunWith(RobolectricTestRunner::class)
class PhoneSwitchingStepTest {
  /**
   * toString answers with the interface's simple name so that printing a proxy does not yield
   * null; every other method goes to answer, which defaults to null.
   */
  private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
      if (method.name == "toString") T::class.java.simpleName else answer(method.name)
    } as T

  @Test
  fun theStepHasStartedBeforeTheWatchsConnectionConfigurationsAreRead() {
    val state = setupStateFor("watch1").apply {
      setBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:04"))
    }
    // The phone's connection configurations have not been read yet.
    val connections = proxy<ConnectionManager> { COROUTINE_SUSPENDED }
    val step = PhoneSwitchingStep(RuntimeEnvironment.getApplication(), state, proxy<SettingManager>(), connections,
      proxy<WatchManager>(), proxy<TimeSyncManager>(), proxy<AuditRecorder>(), MainDispatcherHolder(Dispatchers.Unconfined), null)
    assertEquals(Status.Idle, step.getStatus().currentValue)
    step.onStepStarted(StepNavigator())
    // The step has already reported InProgress(STARTED) while the configuration read is still
    // suspended.
    assertEquals(Status.InProgress(Task.STARTED), step.getStatus().currentValue)
  }
}
