package com.torsazo.setup

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import com.torsazo.setup.termsofservice.TermsOfServiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The watch setup flow as the device tab starts it: the SDK's setup engine (the SDK component's
 * setup API) hands its first step, the terms of service, to its screen, which shows the terms once
 * the Bluetooth and location permissions are granted.
 */
@RunWith(RobolectricTestRunner::class)
class Wear3SetUpActivityTest {
  @Test
  fun theSetupEngineStartsWithTheTermsOfService() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
      Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    val activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()

    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    assertEquals(R.id.termsOfServiceFragment, host.navController.currentDestination?.id)
    assertTrue(host.childFragmentManager.primaryNavigationFragment is TermsOfServiceFragment)
    // The terms step asks for the user's consents through the SDK's invisible activity.
    val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(InvisibleActivity::class.java.name, started.component?.className)
  }
}
