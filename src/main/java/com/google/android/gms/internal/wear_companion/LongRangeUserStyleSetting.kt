/*
 * Holds one long-range watch face style setting as an immutable data class implementing the
 * abstract setting. It carries the minimum, maximum and default values alongside the options and
 * current option. Construction does no range checks, so callers must pass consistent bounds.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption

internal data class LongRangeUserStyleSetting(
    override val id: String,
    override val displayName: String,
    override val description: String,
    override val icon: Drawable?,
    override val minimumValue: Long,
    override val maximumValue: Long,
    override val defaultValue: Long,
    override val options: List<LongRangeStyleOption>,
    override val currentOption: LongRangeStyleOption,
) :
    com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeUserStyleSetting() {
    /**
     * Replaces the data-class string so the label reads LongRangeUserStyleSettingImpl, with fields
     * printed in constructor order.
     */
    override fun toString(): String =
        "LongRangeUserStyleSettingImpl(id=" + id + ", displayName=" + displayName + ", description=" + description +
            ", icon=" + icon + ", minimumValue=" + minimumValue + ", maximumValue=" + maximumValue +
            ", defaultValue=" + defaultValue + ", options=" + options + ", currentOption=" + currentOption + ")"
}
