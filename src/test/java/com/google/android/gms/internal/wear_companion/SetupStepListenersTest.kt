package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import app.setup.SetupEngineBuilder
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.wificonnection.common.ConnectedWifiSyncingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The setup API's step-changed listeners: every engine it builds tells them of its step changes,
 * and they prepare what later steps need (TalkBack, the wallet, the watch's Wi-Fi).
 */
@RunWith(RobolectricTestRunner::class)
class SetupStepListenersTest {
  private val context = RuntimeEnvironment.getApplication()
  private val api = (CompanionSdk.getApiProvider() as CompanionApiProvider).getSetupEngineFactory() as SetupApi
  private val state = api.setupStateInternal
  private var engine: SetupEngine? = null

  /** The setup's watch, whose Android ID is 42. */
  private val watch = setupStateFor("watch1") { if (it == "getAndroidId") StateStore<Long?>(42L).toSingle() else null }.nextStep

  @After
  fun end() {
    engine?.abort()
    state.reset()
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:01")
  }

  /**
   * Builds the default setup flow, or the one [steps] makes (building starts a fresh setup state),
   * lets [prepare] set what earlier steps would have, and starts it: its first step (the terms) is
   * the first step change.
   */
  private fun startSetup(steps: (SetupEngineBuilder) -> SetupEngineBuilder = { it }, prepare: () -> Unit) {
    engine = steps(api.createSetupEngineBuilder()).build().also { prepare(); it.start() }
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun thePhonesTalkBackIsNotedForAWatchThatMistriggersIt() {
    val accessibility = shadowOf(context.getSystemService(AccessibilityManager::class.java))
    accessibility.setEnabled(true)
    accessibility.setTouchExplorationEnabled(true)
    startSetup { state.systemFeatures = listOf(SystemFeature.TALKBACK_MISTRIGGER) }
    // The exit step leaves the watch's TalkBack on.
    assertTrue(state.isNotificationAccessGranted)
  }

  @Test
  fun theWatchsAndroidIdIsFetchedForTheWalletOnceAnAccountIsTransferred() {
    // A flow with the Pay step (the default one has none).
    startSetup({ it.addAfter(StepType.LOCK_SCREEN).step(StepType.GOOGLE_PAY).buildSteps() }) {
      state.setCurrentStep(watch)
      state.setWifiConnected(true) // the Google accounts step transferred an account
      assertFalse(state.isAppInstalled)
    }
    // The Pay step may use the watch's Android ID (GooglePaySetupStep reads it as isAppInstalled).
    assertTrue(state.isAppInstalled)
  }

  @Test
  fun thePhonesWifiIsSyncedToTheWatchDuringSetup() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:01")
    shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    startSetup { state.setCurrentStep(watch) }
    assertEquals(ConnectedWifiSyncingState.SUCCESS, state.stepResult.value)
  }

  @Test
  fun aCustomTermsStepAfterTheAccountsStaysInTheFlowWhenTheTermsMoveThere() {
    val terms = api.stepFactory.getStepKey(StepType.TERMS_OF_SERVICE)
    val builder = api.createSetupEngineBuilder() as SetupEngineBuilderImpl
    val flow = builder.moveTosStepAfterAccountTransfer().addAfter(StepType.GOOGLE_ACCOUNTS).step(terms).buildSteps().build() as SetupEngineImpl
    // The steps the flow offers, walked without starting them.
    val navigator = flow.setupStateMachine.apply { start() }
    val offered = generateSequence { navigator.currentStep?.also { navigator.goNext() } }.toList()
    assertTrue(terms in offered)
  }

  @Test
  fun theWatchConnectionEndsTheCriticalPhaseOfTheDefaultFlow() {
    // Pairing and the watch connection are points of no return; the later one is the last.
    val flow = api.createSetupEngineBuilder().build() as SetupEngineImpl
    assertEquals(WatchConnectionStep2::class.java, flow.lastCriticalPhaseStep?.javaClass)
  }
}
