/*
 * Holds one boolean style setting of a watch face editor as a value object. Equality and hashing
 * cover all six properties, so two instances built from the same data compare equal and land in
 * the same hash bucket.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanUserStyleSetting

internal data class BooleanUserStyleSettingImpl(
    override val id: String,
    override val displayName: String,
    override val description: String,
    override val icon: Drawable?,
    override val options: List<BooleanStyleOption>,
    override val currentOption: BooleanStyleOption
) : BooleanUserStyleSetting() {
    /**
     * Properties are checked one by one, and the first mismatch returns false. Options are
     * compared element by element in list order, each through its own equals; for
     * BooleanStyleOptionImpl elements that equals matches the id bytes by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanUserStyleSettingImpl) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (options != other.options) return false
        if (currentOption != other.currentOption) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + description.hashCode()
        // A null icon adds 0 through the nullable hashCode extension.
        result = 31 * result + icon.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + currentOption.hashCode()
        return result
    }
}
