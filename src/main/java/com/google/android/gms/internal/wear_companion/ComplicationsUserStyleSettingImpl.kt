/*
 * Models a complications style setting as a value object. Its equals and hashCode walk the same
 * six properties in the same order, so equal settings always yield equal hashes.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsUserStyleSetting

/**
 * currentOption is narrowed to ComplicationsStyleOptionImpl so callers can read its
 * complicationOverlays without a cast. options keeps the base ComplicationsStyleOption type.
 */
internal data class ComplicationsUserStyleSettingImpl(
    override val id: String,
    override val displayName: String,
    override val description: String,
    override val icon: Drawable?,
    override val options: List<ComplicationsStyleOption>,
    public override val currentOption: ComplicationsStyleOptionImpl
) : ComplicationsUserStyleSetting() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplicationsUserStyleSettingImpl) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (options != other.options) return false
        // Comparing currentOption goes through ComplicationsStyleOptionImpl.equals, which matches
        // the id bytes by content along with the names, icon and overlays. Options are compared in
        // list order, so the same options reordered make two settings unequal.
        if (currentOption != other.currentOption) return false
        return true
    }

    /**
     * Each step multiplies by 31 before adding, so field order matters. A null icon adds 0, which
     * leaves the result at 31 times its previous value.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + currentOption.hashCode()
        return result
    }
}
