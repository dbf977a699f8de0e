package com.google.android.gms.internal.wear_companion

import java.io.Writer

/**
 * A writer that prefixes every line with the current indent and, when [maxLineLength] is positive, wraps lines that
 * would grow past it.
 */
class IndentingWriter(
    private val out: Writer,
    private val indentUnit: CharArray,
    @Suppress("UNUSED_PARAMETER") initialIndentLevel: Int,
    private val maxLineLength: Int,
) : Writer() {
    /**
     * Starts as the indent unit itself and is only replaced when an indent longer than it is first
     * written.
     */
    private var indentBuffer: CharArray = indentUnit
    private var indentLength: Int = 0
    /**
     * True once the current line's indent has been written; every newline resets it to false.
     */
    private var needsIndent: Boolean = false
    /**
     * Characters written on the current line, not counting the indent.
     */
    private var column: Int = 0

    /**
     * Sets the current indentation level of this writer. The new level can be either greater or smaller than the
     * current level.
     */
    var indentLevel: Int = 0
        set(value) {
            var level: Int = value
            val maxLineLength = maxLineLength
            if (maxLineLength > 0) {
                // Keeps at least one character of room per line; e.g. a 2-char unit, max 10 and
                // level 5 gives 10 >= 10, so the level becomes 9 / 2 = 4 (8 chars).
                if ((level * indentUnit.size) >= maxLineLength) {
                    // Keep the indent shorter than maxLineLength
                    level = (maxLineLength - 1) / indentUnit.size
                }
            }
            field = level
            indentLength = level * indentUnit.size
        }

    init {
        indentLevel = initialIndentLevel
    }

    override fun close() {
        out.close()
    }

    override fun flush() {
        out.flush()
    }

    override fun write(c: Int) {
        if (c == '\n'.code) {
            out.write('\n'.code)
            column = 0
            needsIndent = false
            return
        }
        writeIndent()
        out.write(c)
        ++column
        // Wrap once the line has reached its maximum width
        if (isLineFull()) {
            out.write('\n'.code)
            column = 0
            needsIndent = false
        }
    }

    private fun growIndentBuffer() {
        val oldBuffer = indentBuffer
        val oldLength: Int = oldBuffer.size
        // The first growth is at least 8 units (16 chars for a 2-char unit); later ones double.
        // Both cover twice indentLength.
        val newLength: Int = if (oldBuffer === indentUnit) {
            // Grow by 8 levels on first expansion.
            val growBy: Int = indentUnit.size shl 3
            maxOf(growBy, indentLength + indentLength)
        } else {
            // Double each time
            val doubleLength: Int = oldLength + oldLength
            if (doubleLength < indentLength) {
                indentLength + indentLength
            } else {
                doubleLength
            }
        }
        indentBuffer = oldBuffer.copyOf(newLength)

        // Repeats the old contents forward in chunks until full; every length used is a multiple
        // of the unit, so the buffer stays whole units.
        var offset: Int = oldLength
        while (offset < indentBuffer.size) {
            val srcLength: Int = minOf(oldLength, indentBuffer.size - offset)
            indentBuffer.copyInto(indentBuffer, offset, 0, srcLength)
            offset += srcLength
        }
    }

    private fun writeIndent() {
        if (needsIndent) {
            return
        }

        needsIndent = true
        if (indentLength != 0) {
            if (indentLength > indentBuffer.size) {
                growIndentBuffer()
            }
            out.write(indentBuffer, 0, indentLength)
        }
    }

    private fun writeSegment(
        buff: CharArray,
        start: Int,
        end: Int,
    ): Int {
        var count: Int = end - start
        // If we have just one character to write (which is a special case), and it is a newline we don't write the
        // indent.
        if (count != 1 || buff[start] != '\n') {
            writeIndent()
        } else {
            count = 1
        }
        out.write(buff, start, count)
        needsIndent = false
        return start + count
    }

    private fun isLineFull(): Boolean {
        // The indent counts against the width; e.g. max 80 with an 8-char indent wraps after 72
        // characters.
        return (maxLineLength > 0) && column >= (maxLineLength - indentLength)
    }

    /**
     * Writes runs between newlines and wraps with one out.write each, not char by char.
     */
    override fun write(buff: CharArray, off: Int, len: Int) {
        var start: Int = off
        var pos: Int = off

        while (pos < off + len) {
            val c: Char = buff[pos++]
            if (c == '\n') {
                pos = writeSegment(buff = buff, start = start, end = pos)
                column = 0
                start = pos
            } else if (isLineFull()) {
                if (needsIndent) {
                    out.write('\n'.code)
                    needsIndent = false
                    column = pos - start
                } else {
                    // Writes up to the previous char; the current one starts the new line, hence
                    // column = 1.
                    start = writeSegment(buff = buff, start = start, end = pos - 1)
                    out.write('\n'.code)
                    needsIndent = false
                    column = 1
                }
            } else {
                ++column
            }
        }
        // Flushes the tail that had no newline; the next write continues on this line.
        if (start != pos) {
            writeIndent()
            out.write(
                /* cbuf = */ buff,
                /* off = */ start,
                /* len = */ pos - start
            )
        }
    }
}
