package app.settings.local

/**
 * An integer local setting, stored under its path as the key.
 */
data class IntSetting(val path: String, val value: Int)
