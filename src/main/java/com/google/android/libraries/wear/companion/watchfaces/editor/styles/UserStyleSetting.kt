/*
 * Describes a watch face's style settings for the editor. Each subclass marks one kind of setting,
 * and the range kinds add a minimum, a maximum and a default value.
 */
package com.google.android.libraries.wear.companion.watchfaces.editor.styles

import android.graphics.drawable.Drawable

/** A style setting of a watch face: its options and the option currently chosen. */
abstract class UserStyleSetting {
    abstract val id: String
    abstract val displayName: String
    abstract val description: String
    abstract val icon: Drawable?
    abstract val options: List<StyleOption>
    abstract val currentOption: StyleOption
}

abstract class BooleanUserStyleSetting : UserStyleSetting()

abstract class ComplicationsUserStyleSetting : UserStyleSetting()

abstract class CustomValueUserStyleSetting : UserStyleSetting()

abstract class ListUserStyleSetting : UserStyleSetting()

/**
 * Holds the minimum, maximum and default of a decimal range. LongRangeUserStyleSetting below holds
 * the same three values as whole numbers.
 */
abstract class DoubleRangeUserStyleSetting : UserStyleSetting() {
    abstract val minimumValue: Double
    abstract val maximumValue: Double
    abstract val defaultValue: Double
}

abstract class LongRangeUserStyleSetting : UserStyleSetting() {
    abstract val minimumValue: Long
    abstract val maximumValue: Long
    abstract val defaultValue: Long
}
