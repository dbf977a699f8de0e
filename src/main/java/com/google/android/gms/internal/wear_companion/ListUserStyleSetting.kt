/*
 * Holds one list-type watch face style setting as an immutable data class. It fills in the
 * abstract setting's properties, and the generated equals and hashCode cover all six constructor
 * values.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption

internal data class ListUserStyleSetting(
    override val id: String,
    override val displayName: String,
    override val description: String,
    override val icon: Drawable?,
    override val options: List<ListStyleOption>,
    override val currentOption: ListStyleOption,
) :
    com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListUserStyleSetting() {
    /**
     * The label reads ListUserStyleSettingImpl rather than the class name, and the icon prints
     * through the Drawable's own toString.
     */
    override fun toString(): String =
        "ListUserStyleSettingImpl(id=" + id + ", displayName=" + displayName + ", description=" + description +
            ", icon=" + icon + ", options=" + options + ", currentOption=" + currentOption + ")"
}
