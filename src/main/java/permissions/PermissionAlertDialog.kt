package permissions

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torsazo.setup.R
import com.torsazo.setup.permissions.PermissionsViewModel
import javax.inject.Inject

/**
 * Builds the dialog that a permission step shows after the user denied its permission: it names
 * the watch that needs the permission and offers to ask again or, where the step allows it, to
 * skip it.
 */
class PermissionAlertDialog @Inject constructor(private val activity: ComponentActivity) {

    fun createPermissionDialog(
        viewModel: PermissionsViewModel,
        message: String,
        watchName: String,
        skippable: Boolean = true,
    ): AppCompatDialog {
        val builder = MaterialAlertDialogBuilder(activity)
            .setCancelable(false)
            .setTitle(activity.getString(R.string.setup_permission_title, watchName))
            .setMessage(message)
            .setPositiveButton(R.string.setup_permission_allow) { _, _ -> viewModel.requestPermission() }
        if (skippable) {
            builder.setNegativeButton(R.string.setup_skip) { _, _ -> viewModel.skipStep() }
        }
        return builder.create()
    }
}
