package app.settings.local

/**
 * A boolean local setting, stored under its path as the key.
 */
data class BoolSetting(val path: String, val value: Boolean)
