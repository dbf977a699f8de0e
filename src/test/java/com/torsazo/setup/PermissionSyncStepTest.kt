package com.torsazo.setup

import android.app.Activity
import android.app.PendingIntent
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.wearable.LinkCapabilities
import com.torsazo.companion.at.R
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCompanionDeviceManager

/**
 * The CDM permission sync consent step, offered to a watch that advertises `cdm_permission_sync`: the system's consent
 * screen (opened through the invisible activity) approves or declines; with no consent screen to show, sync counts as
 * approved. Either way setup goes on to battery optimisation.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionSyncStepTest : SetupWalk() {
  /** A system whose companion device manager has a consent screen for permission transfer. */
  @Implements(CompanionDeviceManager::class)
  class WithConsentScreen : ShadowCompanionDeviceManager() {
    @Implementation
    protected fun buildPermissionTransferUserConsentIntent(associationId: Int): IntentSender =
      PendingIntent.getActivity(RuntimeEnvironment.getApplication(), associationId, Intent("consent"), PendingIntent.FLAG_IMMUTABLE).intentSender
  }

  private lateinit var host: NavHostFragment

  @After
  fun takeTheCapabilityAway() = LinkCapabilities.remove("cdm_permission_sync")

  private fun toTheConsentStep(watch: Int) {
    LinkCapabilities.add("cdm_permission_sync")
    host = pastTheLockScreen(watch)
  }

  @Test
  fun withoutAConsentScreenSyncIsApprovedAndSetupGoesOn() {
    toTheConsentStep(20)
    leave(host, R.id.permissionSyncFragment)
    assertTrue(visited.contains(R.id.permissionSyncFragment))
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
  }

  /** The user's answer on the system's consent screen: [approved] or declined. */
  private fun consent(watch: Int, approved: Boolean) {
    toTheConsentStep(watch)
    assertEquals(R.id.permissionSyncFragment, host.navController.currentDestination?.id)
    val invisible = nextInvisible()
    val consent = shadowOf(invisible).lastIntentSenderRequest
    shadowOf(invisible).callOnActivityResult(consent.requestCode, if (approved) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    leave(host, R.id.permissionSyncFragment)
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
  }

  @Test
  @Config(shadows = [WithConsentScreen::class])
  fun theApprovedConsentMovesSetupOn() = consent(21, approved = true)

  @Test
  @Config(shadows = [WithConsentScreen::class])
  fun theDeclinedConsentMovesSetupOn() = consent(22, approved = false)
}
