/*
 * Mute settings of one package that covers a set of app types, plus its sync flag.
 */
package app.mute

import com.google.android.libraries.wear.companion.settings.notifications.AppType

interface MultiTypeAppSettings : AppSettings {
    val inSync: Boolean
    val packageName: String
    val types: Set<AppType>
}
