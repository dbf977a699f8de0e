package app.theme

import com.google.android.gms.internal.wear_companion.LogFlags

/**
 * The log tag of the app theme lookup.
 */
object ThemeLog {
    private val TAG: String = LogFlags.truncateTag("AppThemeSource")

    @JvmStatic
    fun tag(): String = TAG
}
