package com.google.android.libraries.wear.companion.watchfaces.editor.styles

import android.graphics.drawable.Drawable
import java.nio.ByteBuffer

/** One option of a style setting; the watch knows it by its id bytes. */
abstract class StyleOption {
    abstract val id: ByteArray
}

abstract class BooleanStyleOption : StyleOption() {
    abstract val value: Boolean
}

abstract class ListStyleOption : StyleOption() {
    abstract val displayName: String
    abstract val screenReaderName: String
    abstract val icon: Drawable
}

abstract class ComplicationsStyleOption : StyleOption() {
    abstract val displayName: String
    abstract val screenReaderName: String
    abstract val icon: Drawable
}

/** A value of its own, which the watch reads from the id bytes as they are. */
open class CustomValueStyleOption(override val id: ByteArray) : StyleOption()

/** A value in a range; the id is the value's eight big-endian bytes, as the watch reads it. */
open class DoubleRangeStyleOption(val value: Double) : StyleOption() {
    override val id: ByteArray = ByteBuffer.allocate(8).putDouble(value).array()
}

/** A value in a range; the id is the value's eight big-endian bytes, as the watch reads it. */
open class LongRangeStyleOption(val value: Long) : StyleOption() {
    override val id: ByteArray = ByteBuffer.allocate(8).putLong(value).array()
}
