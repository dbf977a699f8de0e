package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.pay.Pay
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.wear.companion.pay.`GooglePayApi$ErrorCode` as ErrorCode
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pay.PaySetupStep.Status

/** The Google Pay step: when the wallet's setup is offered, and how its answer counts. */
@RunWith(RobolectricTestRunner::class)
class GooglePaySetupStepTest {
  private val context = RuntimeEnvironment.getApplication()
  private val navigator = StepNavigator()
  private val activities = InvisibleActivityProvider(context)
  private val logger =
    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CallEventListener::class.java)) { _, _, _ -> null } as CallEventListener

  /** An unsupervised watch whose account was transferred and whose Android ID the wallet may use. */
  private val state = setupStateFor("watch1").apply {
    setWifiConnected(true)
    setAccountAdded(true)
  }

  private val intents = GooglePayIntentProvider(Pay.getClient(context))

  /** The wallet on this phone offers its setup for the watch (the stand-in has no wallet). */
  private fun walletOffersSetup() {
    val cache = GooglePayIntentProvider::class.java.getDeclaredField("taskCache").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (cache.get(intents) as HashMap<String, Task<*>>)["watch1_20"] =
      Tasks.forResult(PendingIntent.getActivity(context, 0, Intent("wallet"), PendingIntent.FLAG_IMMUTABLE))
  }

  private fun step() =
    GooglePaySetupStep(state, GooglePayController(intents), activities, logger).apply { onStepStarted(navigator) }

  @Test
  fun withoutAWalletThePayStepIsNotOffered() {
    val step = step()
    assertEquals(false, step.isAvailable())
    // The flag that stops the wallet's prefetch for this setup (GPayPrefetchStepChangedListener).
    assertEquals(true, state.isWifiConnected)
  }

  @Test
  fun theWalletsAnswerDecidesTheStatusOnceTheWatchHasALockScreen() {
    walletOffersSetup()
    val step = step()
    assertEquals(true, step.isAvailable())
    assertEquals(Status.Idle, step.status.currentValue)

    step.setupPay()
    assertEquals(Status.Error(ErrorCode.LOCK_SCREEN_NOT_SET_UP_ERROR), step.status.currentValue)

    state.setPermissionSyncConsented(true) // the lock screen step's flag
    answerInvisibleActivity(activities, Activity.RESULT_OK) { step.setupPay() }
    assertEquals(Status.Success, step.status.currentValue)
    answerInvisibleActivity(activities, Activity.RESULT_CANCELED) { step.setupPay() }
    assertEquals(Status.Error(ErrorCode.SET_UP_CANCELLED_ERROR), step.status.currentValue)
    step.skip()
    assertEquals(1, navigator.finished)
  }
}
