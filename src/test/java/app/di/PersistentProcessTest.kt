/*
 * Starts the SDK the way its persistent process starts. The persistent content provider is created
 * first, and CompanionSdk.initialize runs afterwards. Tests then check the process kind, the
 * refusal of another provider authority, a repeated start, the setup-status and paired-watch
 * receivers, ProxyService and the boot receiver. The graph they use is read from ServiceRegistry
 * after initialize. The persistent mark is a static field that the After method clears by
 * reflection, since later tests in the same JVM expect the main process.
 */
package app.di

import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.style.ProxyConfiguration
import app.style.SdkConfiguration
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.SetupStatus
import com.google.android.gms.internal.wear_companion.PersistentProcessMarker
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.init.boot.WearBootReceiver
import com.google.android.libraries.wear.companion.init.internal.PersistentProcessProvider
import com.google.android.libraries.wear.companion.process.SdkProcess
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import com.google.android.libraries.wear.companion.setup.status.impl.PersistentSetupStatusReceiver
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.FileDescriptor
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The SDK in its persistent process: as Android starts that process, the persistent provider is
 * created first, then the Application starts the SDK (here a plain Application, so that this JVM's
 * process is not started as the app's main process first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistentProcessTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Read from ServiceRegistry once the SDK has started, and used with WearComponentImpl's static
   * provider accessors.
   */
  private lateinit var component: WearComponentImpl

  @Before
  fun startThePersistentProcess() {
    // A new process: no WorkManager yet (an earlier test of this JVM has started one).
    WorkManagerImpl.setDelegate(null)
    // The provider has to be created with the package's ".persistent" authority before initialize,
    // so that the SDK starts as the persistent process.
    Robolectric.buildContentProvider(PersistentProcessProvider::class.java).create("${app.packageName}.persistent")
    CompanionSdk.initialize(SdkConfiguration(app, ProxyConfiguration()))
    component = ServiceRegistry.injectorHolder as WearComponentImpl
  }

  /** The process mark is static: later tests of this JVM start the app's main process again. */
  @After
  fun leaveThePersistentProcess() {
    // A static field, hence setBoolean(null, ...); it is made accessible because it is not public.
    PersistentProcessMarker::class.java.getDeclaredField("persistentProcess").apply { isAccessible = true }.setBoolean(null, false)
  }

  @Test
  fun theSdkStartsAsThePersistentProcessWithNoApiProvider() {
    assertEquals(SdkProcess.PERSISTENT, CompanionSdk.getProcess())
    // In the persistent process, asking for the API provider throws UnsupportedOperationException.
    assertThrows(UnsupportedOperationException::class.java) { CompanionSdk.getApiProvider() }
  }

  @Test
  fun thePersistentProviderRefusesAnAuthorityOtherThanThePackagesPersistentOne() {
    // Every provider declared for the package gets the ".other" authority, so the provider is
    // created under an authority its package does declare.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).providers!!.forEach { it.authority = "${app.packageName}.other" }
    val refusal = assertThrows(IllegalStateException::class.java) {
      Robolectric.buildContentProvider(PersistentProcessProvider::class.java).create("${app.packageName}.other")
    }
    // The message names the expected ".persistent" authority.
    assertTrue(refusal.message!!.contains("should have been ${app.packageName}.persistent"))
  }

  @Test
  fun aSecondStartFailsOnTheStartedWorkManagerAndLeavesTheSdkUnstarted() {
    // A second initialize in the same process throws IllegalStateException, and the SDK is not
    // left marked as initialized.
    assertThrows(IllegalStateException::class.java) { CompanionSdk.initialize(SdkConfiguration(app, ProxyConfiguration())) }
    assertFalse(CompanionSdk.isInitialized())
  }

  @Test
  fun theSetupStatusReceiverKeepsTheStatusTheAppProcessReports() {
    // The status travels in the "SETUP_STATUS" extra.
    PersistentSetupStatusReceiver().onReceive(app,
      Intent("com.google.android.libraries.wear.companion.setup.status.ACTION_SETUP_STATUS_CHANGED").putExtra("SETUP_STATUS", SetupStatus.STARTED))
    // The receiver's value is read as the first value of the status model's flow.
    assertEquals(SetupStatus.STARTED, runBlocking { WearComponentImpl.setupStatusModelProvider(component).get().status.first() })
  }

  @Test
  fun aSetupStatusBroadcastWithoutItsStatusFails() {
    assertThrows(IllegalStateException::class.java) {
      // Without the "SETUP_STATUS" extra the receiver throws IllegalStateException.
      PersistentSetupStatusReceiver().onReceive(app, Intent("com.google.android.libraries.wear.companion.setup.status.ACTION_SETUP_STATUS_CHANGED"))
    }
  }

  @Test
  fun aPairedWatchBroadcastRefreshesThisProcesssWatchApi() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      // The receiver is called directly, in this process, with the paired action.
      PairedWatchesBroadcastReceiver().onReceive(app, Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED))
      val api = WearComponentImpl.getWatchApiImpl(component).get()
      var names: List<String>? = null
      // Polls up to 100 rounds of 20 ms for the display names of the paired watches.
      for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idle()
        names = api.getPairedWatches().currentValue?.getOrNull()?.map(PairedWatch::displayName)
        if (names == listOf("Watch")) break
        Thread.sleep(20)
      }
      assertEquals(listOf("Watch"), names)
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    }
  }

  /** ProxyService gets its members from this process's graph: with Bluetooth on and a paired watch it starts the proxy. */
  @Test
  fun theProxyServiceStartsTheProxyForThePairedWatch() {
    // ProxyService starts the proxy only with Bluetooth on, so the shadow adapter is enabled
    // first.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    try {
      PairedWatchesBroadcastReceiver().onReceive(app, Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED))
      // startCommand with flags 0 and start id 1, as the system passes a first start.
      val service = Robolectric.buildService(ProxyService::class.java).create().startCommand(0, 1).get()
      var dump = ""
      for (i in 0 until 150) {
        shadowOf(Looper.getMainLooper()).idle()
        // Service.dump is protected, so it is called by reflection; the service's state is read
        // from its dump text.
        dump = StringWriter().also { out ->
          PrintWriter(out).use { writer ->
            Service::class.java.getDeclaredMethod("dump", FileDescriptor::class.java, PrintWriter::class.java, Array<String>::class.java)
              .apply { isAccessible = true }.invoke(service, FileDescriptor(), writer, arrayOf<String>())
          }
        }.toString()
        // Polls up to 150 rounds of 20 ms for the status line the service prints once the proxy
        // has started.
        if (dump.contains("STARTED - there are paired watches")) break
        Thread.sleep(20)
      }
      assertTrue(dump, dump.contains("STARTED - there are paired watches"))
      // Destroys the service before unpairing, so nothing of it is left running.
      service.onDestroy()
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    }
  }

  @Test
  fun afterABootTheProxyServiceIsStarted() {
    WearBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    // The receiver starts ProxyService; the shadow records the intent, whose component names the
    // class.
    assertEquals(ProxyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
  }
}
