package com.google.android.gms.internal.wear_companion

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Looper
import app.di.AppComponent
import app.style.PhoneSwitchingConfiguration
import com.google.android.gms.wearable.LinkWatches
import java.time.Duration
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Phone restore: when the SDK is configured to, the end of a device-to-device transfer onto this
 * phone asks each paired watch to switch over to it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSwitchingListenerTest {
  private val app = RuntimeEnvironment.getApplication()
  private val transferFinished = "com.google.android.gms.SOURCE_D2D_TRANSFER_FINISHED"

  private val sdk = ServiceRegistry.injectorHolder

  @After
  fun end() {
    ServiceRegistry.injectorHolder = sdk
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }

  private fun answers() = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Phone switching enabled") }

  @Test
  fun aFinishedPhoneRestoreAsksThePairedWatchesToSwitch() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    val watchApi = (CompanionSdk.getApiProvider() as AppComponent).getWatchApi()
    watchApi.refreshPairedWatches()
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idle()
      if (watchApi.pairedWatches.currentValue?.getOrNull().orEmpty().isNotEmpty()) break
      Thread.sleep(20)
    }

    // Not configured (the app's configuration): nothing listens for the transfer.
    PhoneSwitchingListener(app, PhoneSwitchingConfiguration()).reset()
    assertEquals(emptyList<BroadcastReceiver>(), shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<PhoneSwitchingReceiver>())

    // Configured: the SDK's configuration, which the receiver also reads, asks for it.
    val configured = PhoneSwitchingConfiguration(autoTriggerOnPhoneRestore = true)
    ServiceRegistry.injectorHolder = MapProvider {
      sdk.map + (PhoneSwitchingReceiver::class.java to Provider {
        ValueSink<PhoneSwitchingReceiver> { receiver ->
          @Suppress("UNCHECKED_CAST")
          (sdk.map.getValue(PhoneSwitchingReceiver::class.java).get() as ValueSink<PhoneSwitchingReceiver>).accept(receiver)
          receiver.phoneSwitchingConfiguration = configured
        }
      })
    }
    PhoneSwitchingListener(app, configured).reset()
    app.sendBroadcast(Intent(transferFinished))
    // The watch's answer waits up to a second for phone switching to become available.
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      if (answers().isNotEmpty()) break
      Thread.sleep(20)
    }
    // The watch was asked; it does not offer phone switching (this link cannot move a watch).
    assertEquals(listOf("Phone switching enabled failed, enableResult=Failure(UNAVAILABLE)"), answers())
  }
}
