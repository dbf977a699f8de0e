package util

import android.Manifest
import android.content.Context
import android.os.Build
import permission.PermissionHelper

/** Whether the watch screenshot page can save its pictures on this phone. */
object ScreenshotHelper {

    /** Shared storage needs no permission from Android 10 on; before it, the storage write permission. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            PermissionHelper.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
