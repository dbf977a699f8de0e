// Stand-in for the Health Connect client (not served by any registry): the permissions that the
// in-memory Health Connect has granted this app (seeded by health.connect.granted).
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract

class PermissionController internal constructor() {
    suspend fun getGrantedPermissions(): Set<String> = InMemoryHealthConnect.granted.toSet()

    suspend fun revokeAllPermissions() {
        InMemoryHealthConnect.granted.clear()
    }

    companion object {
        /** Asks the platform for the permissions; the store grants those the answer gives as granted. */
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>) =
                    Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, input.toTypedArray())

                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> {
                    val results = intent?.getIntArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS)
                    intent?.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
                        .filterIndexedTo(InMemoryHealthConnect.granted) { i, _ -> results?.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
                    return InMemoryHealthConnect.granted.toSet()
                }
            }
    }
}
