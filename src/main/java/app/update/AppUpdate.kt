/*
 * Pairs a package name with its phone app state as one value.
 */
package app.update

import com.google.android.libraries.wear.companion.phoneapps.PhoneAppState

data class AppUpdate(val packageName: String, val type: PhoneAppState)
