/*
 * Builds a NotificationFilteringModelImpl from the component's providers and checks both sides of
 * muting. muteAppNotifications and unmuteAppNotifications must write the shared muted-apps
 * setting, read back through fetchShared. getAppMuteStates must list launcher apps and muted apps,
 * each with its muted flag. Installed apps come from shadow package manager entries. The stream is
 * read through exampleMuteStates, which subscribes, polls the current value while idling the main
 * looper, then disposes. The setting manager is shared through the component, so one test's muted
 * entries stay in the setting for later ones.
 */
package app.di

import android.content.Context
import android.os.UserManager
import app.companion.MutedAppsSetting
import app.companion.NotificationSettings
import app.companion.watch.ConfigurationManager
import app.mute.App
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.ConsistentBlockingModel
import com.google.android.gms.internal.wear_companion.RecentPhoneAppsModel
import com.google.android.gms.internal.wear_companion.RecentWatchAppsModel
import com.google.android.gms.internal.wear_companion.SessionComponent
import com.google.android.gms.internal.wear_companion.WearDatabaseModule
import com.google.android.gms.internal.wear_companion.WearDatabaseProvider
import com.google.android.gms.internal.wear_companion.NotificationFilteringModelImpl
import com.google.android.gms.internal.wear_companion.AppsModelImpl
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo

/** Muting an app's notifications writes the shared muted-apps setting that the watch reads. */
@RunWith(RobolectricTestRunner::class)
class NotificationFilteringModelTest {
  private val context = RuntimeEnvironment.getApplication()
  private val component = CompanionSdk.getApiProvider() as AppComponent
  /**
   * The same setting manager the model writes to, used here to read the setting back.
   */
  private val settingManager = AppComponent.getSettingManagerProvider(component).get()

  // Built as app/di/AppComponent builds it for the watch API.
  private val model =
    NotificationFilteringModelImpl(
      settingManager,
      Dispatchers.IO,
      Dispatchers.IO,
      AppsModelImpl(context, AppComponent.getWatchAppsModel(component), AppComponent.getMainCoroutineDispatcher(component),
        AppComponent.configurationAccessor(component).getMemoryOptimizationConfiguration()),
      context.getSystemService(Context.USER_SERVICE) as UserManager,
      RecentPhoneAppsModel(
        WearDatabaseProvider(WearDatabaseModule(), Provider { context }).get().appEntryDao,
        AppComponent.clockProvider(component).get(),
      ),
      RecentWatchAppsModel(
        AppComponent.getDataClientReader(component).get(),
        AppComponent.getRegisterableDataClient(component).get(),
        Dispatchers.IO,
      ),
      AppComponent.getWatchAppsModel(component),
      phoneapps.PhoneAppsApi(context.packageManager),
      ConsistentBlockingModel(
        SessionComponent(),
        AppComponent.getCapabilityManager(component),
        ConfigurationManager(Wearable.getConnectionClient(context)),
        Dispatchers.IO,
      ),
    )

  private fun mutedApps() = runBlocking {
    // fetchShared's value is cast to a nullable MutedAppsSetting; with no setting the list below
    // is empty.
    val setting = settingManager.fetchShared(NotificationSettings.SETTING_MUTED_APPS).await().value as MutedAppsSetting?
    setting?.appList.orEmpty().map { "${it.packageName}/${it.type.name}/${it.blockingStatus.name}" }
  }

  @Test
  fun muteAndUnmuteWriteTheMutedAppsSetting() {
    // Label, package, a null third argument and the app type.
    val app = App("Mail", "com.example.mail", null, AppType.PHONE_PERSONAL)

    assertEquals(true, runBlocking { model.muteAppNotifications(app).await() })
    // The stored type is TYPE_PHONE_PERSONAL although the App was given AppType.PHONE_PERSONAL,
    // and the status is BLOCKING_STATUS_BLOCKED.
    assertEquals(listOf("com.example.mail/TYPE_PHONE_PERSONAL/BLOCKING_STATUS_BLOCKED"), mutedApps())
    // Muting it again changes nothing and still succeeds.
    assertEquals(true, runBlocking { model.muteAppNotifications(app).await() })

    // Unmuting removes the entry entirely rather than leaving an unblocked one, so the list is
    // empty.
    assertEquals(true, runBlocking { model.unmuteAppNotifications(app).await() })
    assertEquals(emptyList<String>(), mutedApps())
  }

  @Test
  fun theMuteStatesListTheLauncherAppsAndMarkTheMutedOnes() {
    for (name in listOf("com.example.mail", "com.example.maps")) {
      // The label is the last dot segment: "mail" and "maps".
      val info = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name.substringAfterLast('.') }
      shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = name; applicationInfo = info })
      val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
      val resolved = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = name; this.name = "Main"; applicationInfo = info } }
      // A MAIN/LAUNCHER ResolveInfo for each package lets the launcher query find both apps.
      shadowOf(context.packageManager).addResolveInfoForIntent(launcher, resolved)
    }
    // Only mail is muted; maps stays unmuted.
    runBlocking { model.muteAppNotifications(App("mail", "com.example.mail", null, AppType.PHONE_PERSONAL)).await() }

    // ALL is sorted by name.
    assertEquals(listOf("mail" to true, "maps" to false), exampleMuteStates(2))
  }

  @Test
  fun aMutedAppWithoutLauncherActivityIsListedWithTheInstalledAppsLabel() {
    // Installed with the label "Sync" but with no launcher activity registered.
    val info = ApplicationInfo().apply { packageName = "com.example.sync"; nonLocalizedLabel = "Sync" }
    shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
    // The App is given the name "?", yet the list shows "Sync": the listed name comes from the
    // installed app, not from the App passed to mute.
    runBlocking { model.muteAppNotifications(App("?", "com.example.sync", null, AppType.PHONE_PERSONAL)).await() }

    // No launcher lists it: its entry comes from the apps model (InstalledAppProvider.getApp).
    assertEquals(listOf("Sync" to true), exampleMuteStates(1))
  }

  @Test
  fun anAppInstalledOnThePhoneJoinsTheListWhileItIsObserved() {
    val info = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Notes" }
    val added = Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.notes"))

    // The package is installed only inside whileObserved, so it can join the list only while the
    // stream is subscribed.
    val states = exampleMuteStates(1) {
      shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
      // Sent again until heard: the model's receiver registers once the list is observed.
      context.sendBroadcast(added)
    }
    // A newly installed app is listed as not muted.
    assertEquals(listOf("Notes" to false), states)
  }

  /** The mute states of the com.example apps, once [count] of them are listed; [whileObserved] runs meanwhile. */
  private fun exampleMuteStates(count: Int, whileObserved: () -> Unit = {}): List<Pair<String, Boolean>> {
    // The list is built while observed; the main looper runs the setting's updates.
    val stream = model.getAppMuteStates()
    // The empty subscription keeps the stream active; without it the list is not built.
    val subscription = stream.subscribe {}
    var states = stream.currentValue
    // Up to 200 rounds of 50 ms, about ten seconds, until exactly count com.example apps are
    // listed. whileObserved runs only in rounds where that count is not yet met.
    for (i in 0 until 200) {
      if (states?.allAppMuteStates.orEmpty().count { it.app.packageName.startsWith("com.example") } == count) break
      whileObserved()
      shadowOf(android.os.Looper.getMainLooper()).idle()
      Thread.sleep(50)
      states = stream.currentValue
    }
    // Disposed before returning so later calls start from a fresh subscription.
    subscription.dispose()
    // states!! throws if the stream never produced a value; otherwise only com.example apps are
    // kept, as (name, isMuted) pairs.
    return states!!.allAppMuteStates.filter { it.app.packageName.startsWith("com.example") }.map { it.app.name to it.isMuted }
  }
}
