/*
 * Requests the battery optimisation opt-in before any activity exists, so the answer starts as
 * null. Attaching an activity to the provider then launches the system prompt to ignore battery
 * optimisations for this package. Feeding RESULT_OK back makes the answer true and finishes the
 * activity.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The battery optimisation opt-in: the invisible activity asks the system, and its answer is the opt-in's. */
@RunWith(RobolectricTestRunner::class)
class BatteryOptimizationManagerTest {
  @Test
  fun theSystemPromptIsLaunchedFromTheInvisibleActivityAndItsAnswerComesBack() {
    val context = RuntimeEnvironment.getApplication()
    val provider = InvisibleActivityProvider(context)
    val answer = BatteryOptimizationManager(context, provider).requestOptIn()
    // The request waits for an attached activity; the prompt only appears after attach() below.
    assertNull(answer.getCurrentValue())

    val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    val activity = controller.get()
    // As the invisible activity does from onCreate.
    provider.attach(activity)
    val prompt = shadowOf(activity).nextStartedActivityForResult
    assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", prompt.intent.action)
    assertEquals("package:${context.packageName}", prompt.intent.dataString)

    // The activity is started and resumed before the result is delivered, and the looper is idled
    // afterwards so the answer can be posted.
    controller.start().resume()
    shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(true, answer.getCurrentValue())
    assertTrue(activity.isFinishing)
  }
}
