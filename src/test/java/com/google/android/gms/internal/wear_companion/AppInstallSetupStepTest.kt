/*
 * Exercises AppInstallSetupStepImpl on a phone where installPlay() has made both the Play
 * remote-setup intent and the Play services install activity resolvable. Each state is for watch1,
 * answers getAndroidId with the given value and already holds one account. startedStep() starts
 * each step with one shared navigator that counts finishes. The tests read launched intents and
 * feed back result codes through answerInvisibleActivity() on the shared provider.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import app.theme.AppThemeSource
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep.Error
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep.Status
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app install step: Play's remote setup for the watch, its fallback to Play services, and their answers. */
@RunWith(RobolectricTestRunner::class)
class AppInstallSetupStepTest {
  private val context = RuntimeEnvironment.getApplication()
  private val navigator = StepNavigator()
  private val activities = InvisibleActivityProvider(context)

  /**
   * The stub answers only getAndroidId, wrapping the given value as a single; every other call
   * gets null. The account set here is what the Play intent later carries as authAccount.
   */
  private fun state(androidId: Long) =
    setupStateFor("watch1") { if (it == "getAndroidId") StateStore(androidId).toSingle() else null }
      .apply { setAccounts(listOf("ann@example.com")) }

  /** Play (remote setup) and Play services (its app install activity) on the phone. */
  private fun installPlay() {
    // Play services is given a version code and its install activity, and the remote-setup intent
    // is made to resolve to a Play activity, so both launch paths can resolve.
    val packages = shadowOf(context.packageManager)
    packages.installPackage(PackageInfo().apply {
      packageName = "com.google.android.gms"
      longVersionCode = 230000000L
      applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
    })
    packages.addActivityIfNotPresent(ComponentName("com.google.android.gms", "com.google.android.gms.wearable.playsetup.ui.AppInstallActivity"))
    packages.addResolveInfoForIntent(
      Intent("com.google.android.finsky.PLAY_REMOTE_SETUP").setPackage("com.android.vending").addCategory(Intent.CATEGORY_DEFAULT),
      ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "RemoteSetup" } },
    )
  }

  /**
   * Dispatchers.Unconfined starts coroutine work right away in the caller's thread, so assertions
   * can follow each call directly.
   */
  private fun startedStep(state: SetupState) =
    AppInstallSetupStepImpl(
      state, Dispatchers.Unconfined, EventLoggerFactory(), activities, context,
      AppThemeSource(Wearable.getExperienceClient(context), context.packageManager, context), SessionComponent(),
    ).apply { onStepStarted(navigator) }

  @Test
  fun playInstallsTheWatchsAppsForTheTransferredAccount() {
    installPlay()
    val step = startedStep(state(androidId = 42L))
    assertEquals(Status.Ready, step.status.currentValue)

    val play = answerInvisibleActivity(activities, Activity.RESULT_OK) {
      step.showAppChooser()
      assertEquals(Status.Installing, step.status.currentValue)
      assertThrows(IllegalStateException::class.java) { step.skip() }
    }
    assertEquals("com.google.android.finsky.PLAY_REMOTE_SETUP", play.action)
    // The extras identify the watch to Play: its Android ID as a string, its node ID, and the
    // state's account.
    assertEquals("42", play.getStringExtra("android_id"))
    assertEquals("watch1", play.getStringExtra("node_id"))
    assertEquals("ann@example.com", play.getStringExtra("authAccount"))
    assertEquals(Status.Installed, step.status.currentValue)
    step.finish()
    assertEquals(1, navigator.finished)
  }

  @Test
  fun anUnexpectedAnswerFallsBackToPlayServicesAndAWatchWithoutAndroidIdSkipsTheStep() {
    installPlay()
    val step = startedStep(state(androidId = 42L))
    // An answer other than RESULT_OK (here 5) makes the step launch the Play services install
    // activity next. That activity's answer of 2 leaves the step failed as not supported.
    answerInvisibleActivity(activities, 5) { step.showAppChooser() }
    val gms = answerInvisibleActivity(activities, 2) {}
    assertEquals("com.google.android.gms.wearable.playsetup.ui.AppInstallActivity", gms.component?.className)
    assertEquals(Status.Failed(Error.NOT_SUPPORTED), step.status.currentValue)
    // Once the step has failed, skip() is allowed and counts as a finish.
    step.skip()
    assertEquals(1, navigator.finished)

    // 0: the watch does not know its Android ID yet.
    startedStep(state(androidId = 0L))
    assertEquals(2, navigator.finished)
  }

  @Test
  fun aNewSetupAfterAnInstallOffersTheInstallAgain() {
    installPlay()
    val state = state(androidId = 42L).apply { setWifiConnected(true) }
    val step = startedStep(state)
    answerInvisibleActivity(activities, Activity.RESULT_OK) { step.showAppChooser() }
    // After a successful install the step no longer offers itself, even though the flag set above
    // is unchanged.
    assertFalse(step.isAvailable())

    // The next setup starts from a reset state, and its account transfer succeeds.
    state.reset()
    state.setWifiConnected(true)
    assertTrue(step.isAvailable())
  }
}
