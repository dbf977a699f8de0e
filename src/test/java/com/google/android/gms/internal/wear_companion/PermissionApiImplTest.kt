/*
 * Drives PermissionApiImpl under Robolectric. Six access objects share one
 * InvisibleActivityProvider, and the test answers the permission dialog or app-settings screen
 * that the invisible activity opens. The @Before step swaps ServiceRegistry's injector holder so
 * that each InvisibleActivity Robolectric builds receives this test's provider; this provider is
 * what links the activity to the api's pending request. Each request follows the same path: the
 * api starts the activity, answerDialog builds it from the started intent and feeds it a result,
 * and the main looper is idled so the result value and finishing state are settled before the
 * asserts.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.app.Activity
import android.provider.Settings
import android.content.pm.PackageManager
import android.os.Looper
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi.PermissionType
import com.google.android.libraries.wear.companion.proxy.service.ProxyService
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runtime permissions asked through the invisible activity, one request at a time. */
@RunWith(RobolectricTestRunner::class)
class PermissionApiImplTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * This one instance goes to every access object and is also injected into the activity, which is
   * how a result given to the activity reaches the waiting request.
   */
  private val activityProvider = InvisibleActivityProvider(context)
  private val access = ProviderAccessFactory()
  /**
   * With the Main dispatcher, result delivery is queued on the main looper, which is why every
   * answer is followed by idle().
   */
  private val api =
    PermissionApiImpl(
      access.createBluetoothAccess(context, activityProvider),
      access.createCalendarAccess(context, activityProvider),
      access.createContactsAccess(context, activityProvider),
      access.createLocationAccess(context, activityProvider),
      access.createPhoneAccess(context, activityProvider),
      access.createSmsAccess(context, activityProvider),
      MainDispatcherHolder(Dispatchers.Main),
    )

  @Before
  fun injectInvisibleActivity() {
    // The ValueSink runs when the injector fills an InvisibleActivity and sets that activity's
    // provider field to this test's provider.
    val injector = ValueSink<InvisibleActivity> { it.invisibleActivityProvider = activityProvider }
    // The SDK component answers for every other class (its startup logs reach the dump log receiver).
    val sdk = ServiceRegistry.injectorHolder
    // Map plus pair keeps every existing binding from sdk.map and replaces only the
    // InvisibleActivity entry.
    ServiceRegistry.injectorHolder = MapProvider { sdk.map + (InvisibleActivity::class.java to Provider { injector }) }
    // The SDK's eSIM startup listener has started the profile handling service.
    shadowOf(context).clearStartedServices()
  }

  /**
   * Robolectric runs posted main-looper work only when told, so without this the result may still
   * hold its earlier value.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Opens the invisible activity the request started and answers the system dialog with [results]. */
  private fun answerDialog(vararg results: Int): InvisibleActivity {
    // nextStartedActivity pops the intent the request started, so each request can be answered
    // only once this way.
    val activity =
      Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
    val request = shadowOf(activity).lastRequestedPermission
    // Reusing the recorded request code and permission list lets the activity match this answer to
    // its pending request; results needs one entry per requested permission.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    idle()
    return activity
  }

  @Test
  fun grantedBluetoothPermissionStartsTheProxy() {
    // Nothing has been granted in the shadow yet, so the check starts false.
    assertFalse(api.isPermissionGranted(PermissionType.BLUETOOTH))
    val result = api.requestPermission(PermissionType.BLUETOOTH)
    val granted = PackageManager.PERMISSION_GRANTED

    // Two results, because the Bluetooth request asks the dialog for two permissions here; the
    // count has to match requestedPermissions.
    val activity = answerDialog(granted, granted)

    assertEquals(true, result.getCurrentValue())
    assertTrue(activity.isFinishing)
    // A granted Bluetooth request starts the proxy service; had nothing been started,
    // nextStartedService would be null and !! would throw.
    assertEquals(ProxyService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
  }

  @Test
  fun deniedPermissionIsReportedAndOneRequestRunsAtATime() {
    val result = api.requestPermission(PermissionType.CALENDAR)
    // A second request made while the calendar dialog is still open throws at once.
    assertThrows(IllegalStateException::class.java) { api.requestPermission(PermissionType.SMS) }

    answerDialog(PackageManager.PERMISSION_DENIED)

    assertEquals(false, result.getCurrentValue())
    // A denial starts no service.
    assertNull(shadowOf(context).nextStartedService)
    // The first request is over, so another may start.
    shadowOf(context).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)
    assertTrue(api.isPermissionGranted(PermissionType.SMS))
    // This would throw again if the calendar request were still counted as running.
    api.requestPermission(PermissionType.SMS)
  }

  @Test
  fun permissionGrantedInTheAppSettingsIsReadBackOnReturn() {
    // This path opens the app's settings page through the activity's result API instead of a
    // permission dialog.
    val result = api.requestPermissionBySystemSetting(PermissionType.LOCATION)
    val activity =
      Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
    // The activity launched the settings intent for a result, and the shadow recorded it together
    // with its request code.
    val settings = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
    // The package: data URI points the settings screen at this app's own details page.
    assertEquals("package:" + context.packageName, settings.intent.dataString)

    // Both location permissions are granted before the result is dispatched, so they are already
    // held when the activity returns.
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    // Even with RESULT_CANCELED the value comes out true, so the answer is taken from the grant
    // state after return rather than from the result code.
    activity.activityResultRegistry.dispatchResult(settings.requestCode, Activity.RESULT_CANCELED, null)
    idle()

    assertEquals(true, result.getCurrentValue())
    assertTrue(activity.isFinishing)
  }
}
