package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import style.ListOption
import style.ListSetting

internal data class ListUserStyleSetting(
    override val id: String,
    override val displayName: String,
    override val description: String,
    override val icon: Drawable?,
    override val options: List<ListOption>,
    override val currentOption: ListOption,
) :
    ListSetting() {
    /**
     * Replaces the generated data-class text so output reads ListUserStyleSettingImpl; equals and
     * hashCode are still generated from every constructor property.
     */
    override fun toString(): String =
        "ListUserStyleSettingImpl(id=" + id + ", displayName=" + displayName + ", description=" + description +
            ", icon=" + icon + ", options=" + options + ", currentOption=" + currentOption + ")"
}
