package com.torsazo.setup

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.torsazo.companion.at.R
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The runtime-permission steps after battery optimisation (calendar, contacts, phone, SMS): a step whose permissions
 * are not granted asks the system through the invisible activity; a denial is explained with a dialog that asks again
 * or skips; a phone permission the user has refused for good ends its step.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionStepsTest : SetupWalk() {
  private lateinit var host: NavHostFragment
  private val all = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
    Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)

  /** Walks to the battery optimisation step with all but [missing] granted, and skips it. */
  private fun toThePermissionSteps(watch: Int, vararg missing: String) {
    shadowOf(app).grantPermissions(*(all - missing.toSet()).toTypedArray())
    host = pastTheLockScreen(watch)
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    leave(host, R.id.disableBatteryOptimizationFragment)
  }

  /** The system's permission dialog, opened by the invisible activity, answered for all it names. */
  private fun answer(granted: Boolean) {
    val invisible = nextInvisible()
    val request = shadowOf(invisible).nextStartedActivityForResult.intent
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
    val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
    if (granted) shadowOf(app).grantPermissions(*names)
    val result = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    shadowOf(invisible).receiveResult(request, Activity.RESULT_OK, Intent()
      .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, result))
    run()
  }

  @Test
  fun theCalendarStepAsksAndTheAllowedPermissionMovesTheSetupOn() {
    toThePermissionSteps(10, Manifest.permission.READ_CALENDAR)
    assertEquals(R.id.calendarPermissionFragment, host.navController.currentDestination?.id)
    answer(granted = true)
    leave(host, R.id.calendarPermissionFragment)
    assertEquals(R.id.notificationAccessFragment, host.navController.currentDestination?.id)
  }

  @Test
  fun aDeniedContactsPermissionIsExplainedAndTheUserSkipsIt() {
    toThePermissionSteps(11, Manifest.permission.READ_CONTACTS)
    assertEquals(R.id.contactsPermissionFragment, host.navController.currentDestination?.id)
    shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
    answer(granted = false)
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals(app.getString(R.string.setup_permission_title, "Watch 11"), dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // "Skip"
    leave(host, R.id.contactsPermissionFragment)
    assertEquals(R.id.notificationAccessFragment, host.navController.currentDestination?.id)
  }

  /** A permission screen that is gone (as on a configuration change) no longer hears its step's answer. */
  @Test
  fun aClosedPermissionScreenStopsObservingItsStep() {
    toThePermissionSteps(13, Manifest.permission.READ_CALENDAR)
    val screen = host.childFragmentManager.fragments.filterIsInstance<com.torsazo.setup.permissions.CalendarPermissionFragment>().single()
    screen.dismiss()
    run()
    answer(granted = false) // reached the closed screen, whose denial handler needs its activity
    assertEquals(null, screen.alertDialog)
  }

  /** Phone permissions the system no longer asks for (no rationale after the denial) end the step without a dialog. */
  @Test
  fun phonePermissionsRefusedForGoodEndTheStep() {
    toThePermissionSteps(12, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
      Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS)
    assertEquals(R.id.phonePermissionFragment, host.navController.currentDestination?.id)
    answer(granted = false)
    leave(host, R.id.phonePermissionFragment)
    assertEquals(R.id.notificationAccessFragment, host.navController.currentDestination?.id)
  }
}
