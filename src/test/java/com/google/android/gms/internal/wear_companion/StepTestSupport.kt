package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.common.base.Optional
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helper: a setup session's state for the watch [peerId] (with a Bluetooth address). */
fun setupStateFor(peerId: String, address: String = "AA:BB:CC:DD:EE:01"): SetupStateImpl {
  val context = RuntimeEnvironment.getApplication()
  return SetupStateImpl(
    PendingSetupWatchStore(CompanionPreferences(context)),
    BluetoothAdapter.getDefaultAdapter(),
    SetupStateDataStoreProvider(Provider { context }, Provider { null }).get(),
    SessionComponent(),
    Dispatchers.Unconfined,
  ).apply {
    setCurrentStep(Proxy.newProxyInstance(PairedWatch::class.java.classLoader, arrayOf(PairedWatch::class.java)) { _, m, _ ->
      when (m.name) {
        "getPeerId" -> peerId
        "getMacAddress" -> Optional.of(address)
        else -> null
      }
    } as PairedWatch)
  }
}

/**
 * Test helper: runs [start], which opens the invisible activity of [activities], and answers the
 * screen that the activity then opens for a result with [resultCode].
 */
fun answerInvisibleActivity(activities: InvisibleActivityProvider, resultCode: Int, start: () -> Unit) {
  val context = RuntimeEnvironment.getApplication()
  val sdk = ServiceRegistry.injectorHolder
  ServiceRegistry.injectorHolder = MapProvider {
    sdk.map + mapOf(InvisibleActivity::class.java to Provider { ValueSink<InvisibleActivity> { it.invisibleActivityProvider = activities } })
  }
  try {
    start()
    val activity = Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(context).nextStartedActivity).create().start().get()
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, null)
    shadowOf(Looper.getMainLooper()).idle()
  } finally {
    ServiceRegistry.injectorHolder = sdk
  }
}
