/*
 * Stores an integer setting value under its path key.
 */
package app.settings.local

data class IntSetting(@JvmField val path: String, @JvmField val value: Int)
