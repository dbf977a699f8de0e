package com.google.android.gms.internal.wear_companion

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.work.WorkManager
import app.di.AppComponent
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.dumplogger.writer.DumpLogReceiver
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.google.android.libraries.wear.companion.oauth.OAuthActivity
import com.google.android.libraries.wear.companion.process.SdkProcess
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity
import com.google.android.libraries.wear.companion.wifi.WifiEntryRequest
import kotlinx.coroutines.Dispatchers
import oauth.OAuthRequestListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app starts the SDK once; its screens then get their members from the SDK's component. */
@RunWith(RobolectricTestRunner::class)
class CompanionSdkTest {
  private val app: Application = RuntimeEnvironment.getApplication()

  @Test
  fun initializeFillsTheComponentThatTheWifiEntryScreenIsInjectedFrom() {
    // The app (App.onCreate) has started the SDK.
    assertTrue(CompanionSdk.isInitialized())
    assertEquals(SdkProcess.APPLICATION, CompanionSdk.getProcess())
    WorkManager.getInstance(app)
    val request = WifiEntryRequest("watch1", "Home", WifiSecurityType.SECURITY_PSK, false, false)
    val intent = Intent(app, WifiEntryActivity::class.java).putExtra("WIFI_ENTRY_REQUEST", request)
    Robolectric.buildActivity(WifiEntryActivity::class.java, intent).setup()
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    // With no SDK feature waiting for it, the injected provider closes the invisible activity.
    assertTrue(Robolectric.buildActivity(InvisibleActivity::class.java).setup().get().isFinishing)
    // Without an injector for it, creating the OAuth screen would throw.
    Robolectric.buildActivity(OAuthActivity::class.java).create()
    // Likewise the dump logger's receiver, which takes its log buffer from the component.
    DumpLogReceiver().onReceive(
      app,
      Intent("com.google.android.libraries.wear.companion.dumplogger.ACTION_LOG")
        .putExtra("com.google.android.libraries.wear.companion.dumplogger.EXTRA_LOG_MSG", LogMessage("pairing started")),
    )
  }

  @Test
  fun startupListenersListenForTheWatchRequests() {
    val started = (CompanionSdk.getApiProvider() as AppComponent).getStartupListeners()
    val messages = Wearable.getMessageClient(app)
    // The OAuth request listener was started, so it is registered on the link (removing it finds it).
    val oauth = started.filterIsInstance<OAuthRequestListener>().single()
    assertTrue(messages.removeListener(oauth).result)
  }

  @Test
  fun theSdkEnablesItsComponentsAndTheAppCanDisableThem() {
    val service = ComponentName(app, "com.google.android.libraries.wear.companion.companiondevicemanager.service.CompanionDeviceService")
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(service))
    CompanionSdk.disableBackgroundComponentsInitialization(app)
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(service))
  }

  @Test
  fun aWatchsBackupSettingsModelIsInjectedFromTheComponent() {
    // Play services recent enough that the model asks the watch link's backup client.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 231912000L })
    // Without an injector for it, the model's constructor throws ("Invalid type").
    val model = BackupSettingsModelImpl("watch1", MainDispatcherHolder(Dispatchers.Unconfined))
    // The link's backup is off.
    assertFalse(model.isBackupEnabled().getCurrentValue()!!)
  }
}
