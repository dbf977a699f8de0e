/*
 * Describes a numeric range style setting: its minimum, maximum and default values, plus its
 * options and current pick. Equality and hashing cover all nine properties, so matching instances
 * can stand in for each other as map keys.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeUserStyleSetting

internal data class DoubleRangeUserStyleSettingImpl(
    override val id: String,
    override val displayName: String,
    override val description: String,
    override val icon: Drawable?,
    override val minimumValue: Double,
    override val maximumValue: Double,
    override val defaultValue: Double,
    override val options: List<DoubleRangeStyleOption>,
    override val currentOption: DoubleRangeStyleOption
) : DoubleRangeUserStyleSetting() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleRangeUserStyleSettingImpl) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        // Unlike ==, compareTo treats NaN as equal to NaN and treats 0.0 and -0.0 as unequal. The
        // same rule applies to the maximum and default checks below.
        if (minimumValue.compareTo(other.minimumValue) != 0) return false
        if (maximumValue.compareTo(other.maximumValue) != 0) return false
        if (defaultValue.compareTo(other.defaultValue) != 0) return false
        if (options != other.options) return false
        if (currentOption != other.currentOption) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        // Double.hashCode is derived from the bit pattern, so 0.0 and -0.0 hash differently and
        // every NaN hashes alike. This matches the compareTo checks in equals, so equal settings
        // always share a hash.
        result = 31 * result + minimumValue.hashCode()
        result = 31 * result + maximumValue.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + currentOption.hashCode()
        return result
    }
}
