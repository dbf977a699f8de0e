package com.torsazo.setup

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.SetupApi
import com.google.android.gms.internal.wear_companion.SetupEngineImpl
import com.google.android.gms.internal.wear_companion.SystemFeature
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Google Assistant step (after the restore step) and the app install step (after the lock
 * screen), offered once the user's Google account is on the watch.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantStepTest : SetupWalk() {
  /** The Google app on the phone, new enough for the watch's Assistant setup. */
  private fun installGoogleApp() {
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
      packageName = "com.google.android.googlequicksearchbox"
      versionName = "15.0"
      longVersionCode = 301195453L
      applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.googlequicksearchbox"; enabled = true }
    })
  }

  /**
   * A watch with a preloaded Assistant: once the account is copied, the user sets the Assistant up
   * in the Google app, and setup goes on through the lock screen and the app install step.
   */
  @Test
  fun theUserSetsTheAssistantUpOnTheWatchInTheGoogleApp() {
    installGoogleApp()
    val host = connectWatch(SystemFeature.PRELOADED_ASSISTANT)
    leave(host, R.id.watchConnectionSuccessFragment)
    assertEquals(R.id.googleAccountsTransferFragment, host.navController.currentDestination?.id)
    // Only Play services copies the account (its stand-in refuses) and the watch names its preloaded
    // assistant only in answer to a request: the setup state as the accounts step and the fetcher
    // leave it then (the account transferred, the account's name, the watch's preloaded assistants).
    val engine = ((CompanionSdk.getApiProvider() as CompanionApiProvider).getSetupEngineFactory() as SetupApi).getCurrentEngine()
    val state = (engine as SetupEngineImpl).getSetupState()!!
    state.setWifiConnected(true)
    state.setAccounts(listOf("ann@example.com"))
    state.setPhoneNumbers(listOf("com.google.android.wearable.assistant"))
    skipTheAccounts(host)

    assertEquals(R.id.assistantFragment, host.navController.currentDestination?.id)
    val prompt = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(app.getString(R.string.setup_assistant_set_up), prompt.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    val invisible = Robolectric.buildActivity(InvisibleActivity::class.java, nextStarted()).setup().get()
    val googleApp = shadowOf(invisible).nextStartedActivityForResult.intent
    assertEquals("com.google.android.googlequicksearchbox", googleApp.`package`)
    assertEquals("watch8", googleApp.data!!.getQueryParameter("node_id"))
    shadowOf(invisible).receiveResult(googleApp, Activity.RESULT_OK, null) // set up in the Google app
    leave(host, R.id.assistantFragment)

    assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
    view<View>(host, R.id.submit_button).performClick()
    leave(host, R.id.lockScreenSetupFragment)
    // The app install step is offered; the watch gives no Android ID on this link, so it skips itself.
    leave(host, R.id.appInstallFragment)
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
    assertTrue(visited.toString(), R.id.appInstallFragment in visited)
  }
}
