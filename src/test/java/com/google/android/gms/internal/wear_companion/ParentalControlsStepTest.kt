/*
 * Asks ParentalControlsStepImpl for the supervision setup intent and checks its action and extras.
 * The theme source is built on Robolectric's environment, which has no Play services. Unconfined
 * runs the step inline, so getCurrentValue holds the intent as soon as the call returns.
 */
package com.google.android.gms.internal.wear_companion

import app.theme.AppThemeSource
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParentalControlsStepTest {
  @Test
  fun supervisionIntentCarriesTheParentTheWatchAndTheDefaultThemeWithoutPlayServices() {
    val context = RuntimeEnvironment.getApplication()
    val themes = AppThemeSource(Wearable.getExperienceClient(context), context.packageManager, context)
    val step = ParentalControlsStepImpl(themes, Dispatchers.Unconfined)

    // The device id -255 comes back as "-ff", its signed hexadecimal form.
    val intent = step.getParentalControlIntent("token", "parent@example.com", -255L).getCurrentValue()!!

    assertEquals("com.google.android.gms.wearable.kids.START_SUPERVISION_SETUP", intent.action)
    assertEquals("token", intent.getStringExtra("kolToken"))
    assertEquals("parent@example.com", intent.getStringExtra("accountName"))
    assertEquals("-ff", intent.getStringExtra("deviceId"))
    // Play services is too old here (absent), so the theme source fails and the default theme is used.
    assertEquals("system", intent.getStringExtra("colorTheme"))
  }
}
