/*
 * Mute settings of one package that has exactly one app type.
 */
package app.mute

import com.google.android.libraries.wear.companion.settings.notifications.AppType

interface SingleTypeAppSettings : AppSettings {
    val packageName: String
    val type: AppType
}
