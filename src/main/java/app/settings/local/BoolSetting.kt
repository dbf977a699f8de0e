/*
 * Stores a boolean setting value under its path key.
 */
package app.settings.local

data class BoolSetting(@JvmField val path: String, @JvmField val value: Boolean)
