/*
 * Checks the assistant setup step built by ResultCodeMapper on a watch state with Wi-Fi, the
 * preloaded-assistant feature and the assistant package in the list passed to setPhoneNumbers.
 * installAssistantApp puts the assistant package on the shadow package manager with a chosen
 * versionName. setUpAndAnswer starts setup through the invisible activity provider, answers it
 * with a result code and checks the in-progress rules on the way. The tests cover how result codes
 * map to statuses, the old-version rule, a missing setup screen, and a different preloaded package
 * hiding the step.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.activity.ComponentActivity
import app.assistant.AssistantSession.Status
import com.google.android.libraries.wear.companion.assistant.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The Google Assistant step: when it is offered, and how the Assistant's setup screen's answer counts. */
@RunWith(RobolectricTestRunner::class)
class GoogleAssistantSetupStepTest {
  private val context = RuntimeEnvironment.getApplication()
  private val navigator = StepNavigator()
  private val activities = InvisibleActivityProvider(context)

  /** A watch with one preloaded assistant, set up after an account was transferred to it. */
  private val state = setupStateFor("watch1").apply {
    setWifiConnected(true)
    systemFeatures = listOf(SystemFeature.PRELOADED_ASSISTANT)
    // The last test swaps this list for another package, and the step is then not available.
    setPhoneNumbers(listOf("com.google.android.wearable.assistant"))
  }

  private fun installAssistantApp(versionName: String) {
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
      packageName = "com.google.android.googlequicksearchbox"
      // Only versionName changes between installs; 15.1 and 14.20 fall on either side of the 14.28
      // rule.
      this.versionName = versionName
      longVersionCode = 301195453L
      applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.googlequicksearchbox"; enabled = true }
    })
  }

  /**
   * Each call builds a new step and starts it on the shared navigator, so navigator.finished
   * counts across every step a test makes.
   */
  private fun step() =
    ResultCodeMapper(context.packageManager, state, activities, GoogleAssistantIntentProvider(context.packageManager))
      .apply { onStepStarted(navigator) }

  /** Starts the Assistant's setup through the invisible activity, which the Assistant answers with [resultCode]. */
  private fun GoogleAssistantSetupStep.setUpAndAnswer(resultCode: Int) = answerInvisibleActivity(activities, resultCode) {
    setupAssistant()
    // While setup runs the status is InProgress and skip throws, so a step cannot be skipped in
    // the middle of setup.
    assertEquals(Status.InProgress, status.currentValue)
    assertThrows(IllegalStateException::class.java) { skip() }
  }

  @Test
  fun theAssistantSetUpOnTheWatchFinishesTheStep() {
    installAssistantApp("15.1")
    val step = step()
    assertEquals(true, step.isAvailable())
    assertEquals(Status.NotStarted, step.status.currentValue)

    step.setUpAndAnswer(Activity.RESULT_OK)
    assertEquals(Status.Success, step.status.currentValue)
    assertEquals(emptyList<String>(), state.smsNumbers)
    step.finish()
    assertEquals(1, navigator.finished)
  }

  @Test
  fun theAssistantsAnswerDecidesTheStatusAndAnUnsupportedLocaleWithdrawsTheStep() {
    installAssistantApp("15.1")
    val step = step()
    step.setUpAndAnswer(Activity.RESULT_CANCELED)
    assertEquals(Status.Canceled, step.status.currentValue)
    // A canceled setup may not finish the step.
    assertThrows(IllegalStateException::class.java) { step.finish() }
    // A result code of 2 maps to UNSUPPORTED_LOCALE_ERROR.
    step.setUpAndAnswer(2)
    assertEquals(Status.Failed(ErrorCode.UNSUPPORTED_LOCALE_ERROR), step.status.currentValue)
    // After that failure the step is unavailable and setupAssistant throws, so skip is the only
    // way on; it finishes the navigator once.
    assertEquals(false, step.isAvailable())
    assertThrows(IllegalStateException::class.java) { step.setupAssistant() }
    step.skip()
    assertEquals(1, navigator.finished)

    // An Assistant older than 14.28 gives no usable result code: its answer counts as done.
    installAssistantApp("14.20")
    // A new step is built so the version installed on the line above is the one read.
    val older = step()
    older.setUpAndAnswer(Activity.RESULT_CANCELED)
    assertEquals(Status.Success, older.status.currentValue)
  }

  @Test
  fun anAssistantWithoutItsSetupScreenFailsTheStepAndClosesTheInvisibleActivity() {
    installAssistantApp("15.1")
    val step = step()
    step.setupAssistant()
    // Makes startActivity fail when no activity resolves the intent; no setup activity of the
    // assistant package is registered here.
    shadowOf(context).checkActivities(true)
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
    // Attaching the activity lets the step try to launch setup; the failure sets
    // UNSUPPORTED_API_ERROR and the step finishes the activity.
    activities.attach(activity)
    assertEquals(Status.Failed(ErrorCode.UNSUPPORTED_API_ERROR), step.status.currentValue)
    assertEquals(true, activity.isFinishing)
  }

  @Test
  fun aWatchWithoutTheAssistantAsItsOnlyPreloadedAssistantIsNotOffered() {
    installAssistantApp("15.1")
    state.setPhoneNumbers(listOf("com.example.other.assistant"))
    assertEquals(false, step().isAvailable())
  }
}
