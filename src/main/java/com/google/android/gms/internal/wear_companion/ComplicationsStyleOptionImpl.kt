package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption

internal data class ComplicationsStyleOptionImpl(
    override val id: ByteArray,
    override val displayName: String,
    override val screenReaderName: String,
    override val icon: Drawable,
    val complicationOverlays: List<ComplicationSlotOverride?>
) : ComplicationsStyleOption() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplicationsStyleOptionImpl) return false
        // The id array is compared by content.
        if (!id.contentEquals(other.id)) return false
        if (displayName != other.displayName) return false
        if (screenReaderName != other.screenReaderName) return false
        if (icon != other.icon) return false
        // Lists compare element by element, so a null overlay slot only matches a null slot at the
        // same position.
        if (complicationOverlays != other.complicationOverlays) return false
        return true
    }

    override fun hashCode(): Int {
        // The content hash of id agrees with the content check in equals, because arrays with the
        // same bytes always hash alike.
        var result = id.contentHashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + screenReaderName.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + complicationOverlays.hashCode()
        return result
    }
}
