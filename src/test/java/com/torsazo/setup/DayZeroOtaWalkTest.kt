package com.torsazo.setup

import android.Manifest
import com.google.android.gms.internal.wear_companion.OtaState
import com.google.android.gms.internal.wear_companion.OtaStatusResponse
import com.google.android.gms.internal.wear_companion.SystemFeature
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A watch that reports day-zero OTA and answers that it is up to date, or has an update (which setup asks for, then
 * follows the watch's status): setup goes on past the OTA step to the exit; a watch whose update failed for good ends setup.
 */
@RunWith(RobolectricTestRunner::class)
class DayZeroOtaWalkTest : SetupWalk() {

  @After
  fun takeTheAnswersAway() = (31..33).forEach { LinkWatches.reply("watch$it", "/ota/status_request", null) }

  private fun ota(state: OtaState, unrecoverable: Boolean = false) = OtaStatusResponse.newBuilder().setStatus(OtaStatusResponse.OtaStatus.newBuilder()
    .setState(state).setError(OtaStatusResponse.OtaError.newBuilder().setUnrecoverable(unrecoverable).build()).build()).build().toByteArray()

  /** The watch [number] answers [status] on the OTA status request; the user walks setup on to the OTA step. */
  private fun toTheOtaStep(number: Int, status: ByteArray): NavHostFragment {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)
    LinkWatches.reply("watch$number", "/ota/status_request", status)
    val host = pastTheLockScreen(number, SystemFeature.DAY0_OTA)
    for (screen in listOf(R.id.disableBatteryOptimizationFragment, R.id.notificationAccessFragment)) {
      skipDialog()
      leave(host, screen)
    }
    return host
  }

  @Test
  fun anUpToDateWatchGoesOnToTheExit() {
    val host = toTheOtaStep(31, ota(OtaState.UP_TO_DATE))
    reach(host, R.id.exitFragment)
    assertEquals(R.id.exitFragment, host.navController.currentDestination?.id)
  }

  @Test
  fun aWatchWithAnUpdateIsToldToUpdateAndGoesOnOnceItIsReady() {
    LinkWatches.message("watch32", "/ota/status", ota(OtaState.READY)) // the watch's status once setup asked for the update
    val host = toTheOtaStep(32, ota(OtaState.UPDATE_AVAILABLE))
    reach(host, R.id.exitFragment)
    assertEquals(R.id.exitFragment, host.navController.currentDestination?.id)
  }

  @Test
  fun anUnrecoverableUpdateErrorEndsSetup() {
    val host = toTheOtaStep(33, ota(OtaState.ERROR, unrecoverable = true))
    repeat(20) { if (!host.requireActivity().isFinishing) run() }
    assertTrue(host.requireActivity().isFinishing)
  }
}
