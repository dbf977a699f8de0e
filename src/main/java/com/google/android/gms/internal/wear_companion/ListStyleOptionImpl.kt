package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption

internal data class ListStyleOptionImpl(
    override val id: ByteArray,
    override val displayName: String,
    override val screenReaderName: String,
    override val icon: Drawable,
    val childIndices: List<Int>
) : ListStyleOption() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListStyleOptionImpl) return false
        // The id array is compared by content.
        if (!id.contentEquals(other.id)) return false
        if (displayName != other.displayName) return false
        if (screenReaderName != other.screenReaderName) return false
        if (icon != other.icon) return false
        // childIndices compare in order, so [1, 2] and [2, 1] make two options unequal.
        if (childIndices != other.childIndices) return false
        return true
    }

    override fun hashCode(): Int {
        // The content hash of id stays consistent with the content check in equals, because
        // arrays with equal contents always hash the same.
        var result = id.contentHashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + screenReaderName.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + childIndices.hashCode()
        return result
    }
}
