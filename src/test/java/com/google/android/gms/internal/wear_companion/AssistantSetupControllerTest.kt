/*
 * Starts Assistant setup for node-1 after extending the SDK's injector map. The extension gives
 * AssistantSetupController and InvisibleActivity the test's activity provider, intent provider and
 * stub watch API. The test builds the invisible activity from the intent the controller started
 * and idles the looper. It then checks the activity launched for result: a view intent routed to
 * the Play services package whose data contains the node ID. Delivering RESULT_OK for it finishes
 * the invisible activity.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.common.base.Optional
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's Assistant setup opens the Assistant's setup screen for that watch. */
@RunWith(RobolectricTestRunner::class)
class AssistantSetupControllerTest {
  private val context = RuntimeEnvironment.getApplication()

  /** The watch API answers one watch, node-1, with its Bluetooth address. */
  private val watchApi =
    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WatchApi::class.java)) { _, method, args ->
      if (method.name == "getWatchByPeerId" && args[0] == "node-1") {
        // The watch proxy answers only getMacAddress; any other call on it returns null.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PairedWatch::class.java)) { _, m, _ ->
          if (m.name == "getMacAddress") Optional.of("AA:BB:CC:DD:EE:06") else null
        }
      } else {
        null
      }
    } as WatchApi

  @Test
  fun setupScreenOpensForTheWatch() {
    val activities = InvisibleActivityProvider(context)
    // Each ValueSink fills the fields of the instance it is given.
    val controllerInjector =
      ValueSink<AssistantSetupController> {
        it.invisibleActivityProvider = activities
        it.googleAssistantIntentProvider = GoogleAssistantIntentProvider(context.packageManager)
        it.watchApi = watchApi
      }
    val activityInjector = ValueSink<InvisibleActivity> { it.invisibleActivityProvider = activities }
    // The SDK's current injector map is extended, not replaced, so other classes still get their
    // usual injectors. Map.plus keeps the right-hand value for a duplicate key, so the two entries
    // added here win.
    val sdk = ServiceRegistry.injectorHolder
    ServiceRegistry.injectorHolder = MapProvider {
      sdk.map + mapOf(
        AssistantSetupController::class.java to Provider { controllerInjector },
        InvisibleActivity::class.java to Provider { activityInjector },
      )
    }

    val result = AssistantSetupController("node-1").startAssistantSetup()
    val controller =
      Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(context).nextStartedActivity).create()
    val activity = controller.start().get()
    shadowOf(Looper.getMainLooper()).idle()

    val setup = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_VIEW, setup.intent.action)
    // Without the Assistant app installed the deep link goes through Play services.
    assertEquals("com.google.android.gms", setup.intent.`package`)
    assertTrue(setup.intent.data.toString().contains("node-1"))
    // The result already reports success once the setup screen is launched, before any answer
    // comes back.
    assertEquals(true, result.getCurrentValue()?.isSuccess)

    shadowOf(activity).receiveResult(setup.intent, Activity.RESULT_OK, null)
    assertTrue(activity.isFinishing)
  }
}
