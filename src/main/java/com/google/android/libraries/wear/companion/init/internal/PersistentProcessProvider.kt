/*
 * Checks at process start that the app declared this provider under its own package name plus
 * ".persistent", then marks the current process through PersistentProcessMarker. The query,
 * insert, update, delete and getType methods hold no data: they return null or 0 for every call. A
 * wrong authority stops provider creation with an IllegalStateException.
 */
package com.google.android.libraries.wear.companion.init.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

import com.google.android.gms.internal.wear_companion.PersistentProcessMarker

/**
 * This empty {@link ContentProvider} checks that it is declared under the expected authority and
 * runs the SDK's initialization when it is created.
 */
class PersistentProcessProvider : ContentProvider() {
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

  override fun getType(uri: Uri): String? = null

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun onCreate(): Boolean {
    // The app must declare this provider under "<package>.persistent"
    val context = context
    // Without a context, the authority check is skipped, but the process is still marked below.
    if (context != null) {
      val appPackage = context.packageName
      val providers: Array<ProviderInfo> =
        context
          .packageManager
          .getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
          .providers ?: emptyArray()
      // A package that reports no providers becomes an empty array, so none() is true and the
      // exception is thrown. For package com.example, the lookup wants exactly the authority
      // com.example.persistent.
      if (providers.none { providerInfo -> providerInfo.authority == "$appPackage.persistent" }) {
        throw IllegalStateException(
          "Incorrect authority for SDK's persistent provider, should have been " +
            "$appPackage.persistent. Ensure \"persistent_process_provider_authority\" string resource is " +
            "defined correctly in the app."
        )
      }
    }

    PersistentProcessMarker.markPersistentProcess()
    return true
  }

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
  ): Cursor? = null

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<String>?,
  ): Int = 0

  companion object
}
