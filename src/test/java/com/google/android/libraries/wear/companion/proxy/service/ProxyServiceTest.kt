/*
 * Follows a reboot from the boot receiver to a running proxy for a paired watch. The test enables
 * Bluetooth, pairs watch1 and lets the app load it, then broadcasts boot completed to the boot
 * receiver. It takes the proxy service's start intent from the started-service queue and runs the
 * service with it. Progress is read from the service's dump output, obtained by reflection, until
 * the Bluetooth socket job is active.
 */
package com.google.android.libraries.wear.companion.proxy.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import java.io.FileDescriptor
import java.io.PrintWriter
import java.io.StringWriter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a reboot, the boot receiver starts the proxy service, which starts the proxy for the paired watch. */
@RunWith(RobolectricTestRunner::class)
class ProxyServiceTest {
  private val app = RuntimeEnvironment.getApplication()

  @After
  fun unpair() = LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")

  @Test
  fun afterABootTheProxyListensForThePairedWatch() {
    // Bluetooth is enabled first because the later dump checks expect the socket jobs to be
    // active.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    // Waits until the paired watch has loaded, so the service starts with a watch to serve.
    idleUntil { CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1") != null }

    app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED)
      .setClassName(app, "com.google.android.libraries.wear.companion.init.boot.WearBootReceiver"))
    shadowOf(Looper.getMainLooper()).idle()
    var started = shadowOf(app).nextStartedService
    // Other started services are skipped until the proxy service's intent turns up. If none is
    // queued, the loop fails on a null intent rather than spinning forever.
    while (started.component?.className != ProxyService::class.java.name) started = shadowOf(app).nextStartedService
    // Builds the service with the intent the receiver sent, then creates it and delivers one start
    // command.
    val service = Robolectric.buildService(ProxyService::class.java, started).create().startCommand(0, 1).get()

    idleUntil { dump(service).contains("produceBluetoothSocketJob: ACTIVE") }
    val dump = dump(service)
    assertTrue(dump, dump.contains("STARTED - there are paired watches"))
    assertTrue(dump, dump.contains("proxyJob:       ACTIVE"))
    assertTrue(dump, dump.contains("produceLegacyBluetoothSocketJob: ACTIVE"))
    // Destroys the service so it does not outlive the test.
    service.onDestroy()
  }

  private fun dump(service: Service): String {
    val out = StringWriter()
    // dump is protected on Service, so it is looked up on that class and made accessible.
    val dump = Service::class.java.getDeclaredMethod("dump", FileDescriptor::class.java, PrintWriter::class.java, Array<String>::class.java)
    dump.isAccessible = true
    // A fresh file descriptor is passed and the output goes to the writer. use closes, and so
    // flushes, the writer before the text is read.
    PrintWriter(out).use { dump.invoke(service, FileDescriptor(), it, arrayOf<String>()) }
    return out.toString()
  }

  /**
   * Idles the main looper and polls up to 150 times at 20 ms, about three seconds. It returns
   * silently on timeout, so the assertions that follow report the failure.
   */
  private fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 150) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
  }
}
