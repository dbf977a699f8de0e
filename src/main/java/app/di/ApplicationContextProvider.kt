/*
 * Exposes the application's context and package manager; each property reads
 * application.applicationContext again on every access rather than caching it.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

class ApplicationContextProvider(
    private val application: Application,
) {
    val context: Context
        @Suppress("ktlint:standard:property-naming")
        get() = application.applicationContext
    val applicationContext: Context
        @Suppress("ktlint:standard:property-naming")
        get() = application.applicationContext
    /**
     * Declared nullable, though it reads from the same application context as the two properties
     * above.
     */
    val packageManager: PackageManager?
        @Suppress("ktlint:standard:property-naming")
        get() = application.applicationContext.packageManager
}
