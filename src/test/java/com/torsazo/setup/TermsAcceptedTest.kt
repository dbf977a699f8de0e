package com.torsazo.setup

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.SetupApi
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The terms of service as Play services' terms screen hands them back: once the user accepts
 * there, the setup engine reads the consents, leaves the terms step and moves on to the watch's
 * discovery through the companion device manager.
 */
@RunWith(RobolectricTestRunner::class)
class TermsAcceptedTest {
  @Test
  fun acceptedTermsMoveTheSetupOnToDiscovery() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(InvisibleActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

    val invisible = Robolectric.buildActivity(InvisibleActivity::class.java).setup().get()
    val terms = shadowOf(invisible).nextStartedActivityForResult
    assertEquals("com.google.android.gms.wearable.consent.TermsOfServiceActivity", terms.intent.component?.className)
    // There the user also opted in to location (topic 3).
    val consents = Wearable.getConsentClient(app).apply { recordOptIn("", 3, true) }
    shadowOf(invisible).receiveResult(terms.intent, Activity.RESULT_OK, null)
    shadowOf(Looper.getMainLooper()).idle()
    consents.recordOptIn("", 3, false)

    // Location is kept as the watch connection step reads it; this is no phone switch.
    val state = ((CompanionSdk.getApiProvider() as CompanionApiProvider).getSetupEngineFactory() as SetupApi).setupStateInternal
    assertTrue(state.isFrpProtected)
    assertFalse(state.isPhoneSwitching)

    assertTrue(invisible.isFinishing)
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    assertEquals(R.id.cdmDiscoveryFragment, host.navController.currentDestination?.id)
  }
}
