/*
 * Reads this screen's typed arguments from a Bundle. A missing "is_watch" defaults to true, while
 * a missing or null "title" throws IllegalArgumentException.
 */
package com.torsazo.companion.settings.notification

import android.os.Bundle

data class NotificationsFragmentArgs(
    val title: String,
    val isWatch: Boolean
) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.classLoader = NotificationsFragmentArgs::class.java.classLoader
            val isWatch: Boolean = if (bundle.containsKey("is_watch")) {
                bundle.getBoolean("is_watch")
            } else {
                true
            }
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // The keys match the ones onPreferenceClick puts into its navigation bundle.
            return NotificationsFragmentArgs(title, isWatch)
        }
    }
}
