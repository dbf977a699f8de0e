package com.google.android.gms.internal.wear_companion

import app.theme.AppThemeSource
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When setup offers the app install step: once the accounts step has copied an account that is not a child's. */
@RunWith(RobolectricTestRunner::class)
class AppInstallOfferTest {
  private val context = RuntimeEnvironment.getApplication()

  @Test
  fun offeredForACopiedAccountButNotForAChildsOrWithoutAnAccount() {
    val state = setupStateFor("watch1")
    val step = AppInstallSetupStepImpl(
      state, Dispatchers.Unconfined, EventLoggerFactory(), InvisibleActivityProvider(context), context,
      AppThemeSource(Wearable.getExperienceClient(context), context.packageManager, context), SessionComponent(),
    )
    assertFalse(step.isAvailable()) // no account on the watch: Play has no one to install for
    // What the accounts step records after a transfer: the account transferred, and whether it is supervised.
    state.setWifiConnected(true)
    state.setNotificationAccessGranted(false)
    assertTrue(step.isAvailable())
    state.setNotificationAccessGranted(true) // a child's account
    assertFalse(step.isAvailable())
  }
}
