package permission

import android.content.Context
import androidx.fragment.app.Fragment

/** Runtime permission requests made from a fragment. */
object PermissionUtils {
    private val requested = mutableSetOf<String>()

    fun hasPermission(context: Context, permission: String): Boolean =
        PermissionHelper.isGranted(context, permission)

    /**
     * Whether the system will still show its dialog: the permission was not asked for yet in this
     * process, or the user denied it once and may be asked again.
     */
    fun canRequestPermission(fragment: Fragment, permission: String): Boolean =
        permission !in requested || fragment.shouldShowRequestPermissionRationale(permission)

    @Suppress("DEPRECATION")
    fun requestPermissions(fragment: Fragment, request: PermissionRequest) {
        requested.addAll(request.permissions)
        fragment.requestPermissions(request.permissions, request.requestCode)
    }
}
