package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption

internal data class BooleanStyleOptionImpl(
    override val id: ByteArray,
    override val value: Boolean,
) : BooleanStyleOption() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanStyleOptionImpl) return false
        // The id array is compared by content.
        if (!id.contentEquals(other.id)) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        // Arrays with the same bytes always have equal content hashes.
        var result = id.contentHashCode() * 31
        // 1231 and 1237 are the values java.lang.Boolean uses to hash true and false.
        result += if (value) 1231 else 1237
        return result
    }
}
