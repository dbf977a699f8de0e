package phoneapps

import android.content.Intent
import android.content.pm.PackageManager
import app.mute.App
import com.google.android.gms.internal.wear_companion.AppData
import com.google.android.libraries.wear.companion.settings.notifications.AppType

/** The phone's apps that the launcher shows, read from the package manager. */
class PhoneAppsApi(private val packageManager: PackageManager) {

  /** One entry a package with a launcher activity, personal profile, with its label and icon. */
  fun getLaunchableApps(): List<AppData> {
    val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return packageManager
      .queryIntentActivities(launcherIntent, 0)
      .map { it.activityInfo.applicationInfo }
      .distinctBy { it.packageName }
      .map { info ->
        val installTime =
          try {
            packageManager.getPackageInfo(info.packageName, 0).firstInstallTime
          } catch (e: PackageManager.NameNotFoundException) {
            null
          }
        AppData(
          App(
            packageManager.getApplicationLabel(info).toString(),
            info.packageName,
            packageManager.getApplicationIcon(info),
            AppType.PHONE_PERSONAL,
          ),
          installTime,
        )
      }
  }
}
