/*
 * Declares suspend calls that check whether a health provider package is installed and read its
 * permissions. Both calls can throw NameNotFoundException. createClient wraps a package name, by
 * default the health data package, in a ProviderCall cast to a set-to-set contract.
 */
package health.provider

import android.content.pm.PackageManager
import contract.ResultContract
import request.ProviderCall

interface HealthProviderApi {
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun checkProviderInstalled()

    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun getPermissions(): Set<String>

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun createClient(
            providerPackageName: String = "com.google.android.apps.healthdata"
        ): ResultContract<Set<String>, Set<String>> {
            return ProviderCall(providerPackageName) as ResultContract<Set<String>, Set<String>>
        }
    }
}
