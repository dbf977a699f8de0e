package com.torsazo.setup

import android.Manifest
import com.google.android.gms.internal.wear_companion.OtaState
import com.google.android.gms.internal.wear_companion.OtaStatusResponse
import com.google.android.gms.internal.wear_companion.SystemFeature
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A watch that reports day-zero OTA and answers that it is up to date: setup goes on past the OTA step to the exit. */
@RunWith(RobolectricTestRunner::class)
class DayZeroOtaWalkTest : SetupWalk() {

  @After
  fun takeTheAnswerAway() = LinkWatches.reply("watch31", "/ota/status_request", null)

  @Test
  fun anUpToDateWatchGoesOnToTheExit() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)
    val upToDate = OtaStatusResponse.newBuilder().setStatus(OtaStatusResponse.OtaStatus.newBuilder().setState(OtaState.UP_TO_DATE).build()).build()
    LinkWatches.reply("watch31", "/ota/status_request", upToDate.toByteArray())
    val host = pastTheLockScreen(31, SystemFeature.DAY0_OTA)
    for (screen in listOf(R.id.disableBatteryOptimizationFragment, R.id.notificationAccessFragment)) {
      skipDialog()
      leave(host, screen)
    }
    reach(host, R.id.exitFragment)
    assertEquals(R.id.exitFragment, host.navController.currentDestination?.id)
  }
}
