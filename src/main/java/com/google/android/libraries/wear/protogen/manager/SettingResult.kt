package com.google.android.libraries.wear.protogen.manager

/**
 * A setting as read from the settings store: its value and where the newest value was written, or
 * an error when the store could not be read, or absent when the setting holds no value yet.
 */
class SettingResult<T> private constructor(
    val value: T?,
    val settingWriter: StorageLocation,
    val isError: Boolean,
    val isAbsent: Boolean,
) {
    constructor(value: T?, settingWriter: StorageLocation) : this(value, settingWriter, false, value == null)

    override fun equals(other: Any?): Boolean =
        other is SettingResult<*> && value == other.value && settingWriter == other.settingWriter &&
            isError == other.isError && isAbsent == other.isAbsent

    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + settingWriter.hashCode()

    override fun toString(): String =
        "SettingResult(value=$value, settingWriter=$settingWriter, isError=$isError, isAbsent=$isAbsent)"

    companion object {
        @JvmStatic
        fun <T> error(): SettingResult<T> = SettingResult(null, StorageLocation.UNKNOWN, true, false)

        @JvmStatic
        fun <T> absent(): SettingResult<T> = SettingResult(null, StorageLocation.UNKNOWN, false, true)
    }
}
