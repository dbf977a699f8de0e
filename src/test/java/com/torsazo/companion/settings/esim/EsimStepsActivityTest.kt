package com.torsazo.companion.settings.esim

import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import com.torsazo.companion.settings.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The eSIM steps screen as the setup's exit page opens it (ESIM_SETUP with the watch's peer id),
 * before the paired watches have loaded: once they have, the phone's carrier (Vodafone DE, QR code
 * and ODSA) offers its setup flows, and the QR code choice starts the flow's first step.
 */
@RunWith(RobolectricTestRunner::class)
class EsimStepsActivityTest {
  private val app = RuntimeEnvironment.getApplication()

  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  /** Opens the screen, lets the carrier's flows arrive and starts the flow of the button [button]; the screen it reaches. */
  private fun startFlow(button: Int): Int? {
    val intent = Intent("com.torsazo.companion.action.ESIM_SETUP").setPackage(app.packageName).putExtra("peer.id", "watch1")
    val activity = Robolectric.buildActivity(EsimStepsActivity::class.java, intent).setup().get()
    // The profile handling service starts with the app, then the watch pairs.
    Robolectric.buildService(EsimProfileHandlingService::class.java).create().startCommand(0, 1)
    EsimWatchOnPhone.pair(app)

    val start = activity.findViewById<View>(button)!!
    EsimWatchOnPhone.idleUntil { start.visibility == View.VISIBLE }
    assertEquals(View.VISIBLE, start.visibility)
    // While the watch's profiles were loading the screen did not say that the watch offers no eSIM setup.
    assertNull(ShadowDialog.getLatestDialog())
    val navController = Navigation.findNavController(activity, R.id.navHostFragment)
    // The first screen the flow opens (a quick step may already have moved on when the test looks).
    var first: Int? = null
    navController.addOnDestinationChangedListener { _, destination, _ ->
      if (first == null && destination.id != R.id.newProfileDestination) first = destination.id
    }
    start.performClick()
    EsimWatchOnPhone.idleUntil { first != null }
    return first
  }

  @Test
  fun qrCodeSetupStartsTheScannerStep() {
    assertEquals(R.id.qrScannerStep, startFlow(R.id.button_two))
  }

  @Test
  fun carrierSetupStartsTheCarrierOperation() {
    assertEquals(R.id.carrierOperationStep, startFlow(R.id.button_one))
  }
}
