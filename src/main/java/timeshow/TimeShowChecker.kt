package timeshow

import android.content.Context
import android.content.pm.PackageManager

/** Whether the watch-face shop's own app is on this phone. */
object TimeShowChecker {
    @JvmStatic
    fun isTimeShowAppInstalled(context: Context): Boolean {
        // The shop app is known here only by its name: any installed package that carries it.
        return context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
            .any { it.packageName.contains("timeshow", ignoreCase = true) }
    }
}
