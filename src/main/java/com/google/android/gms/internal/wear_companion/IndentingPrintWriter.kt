/*
 * PrintWriter and Android Printer that sends all output through an IndentingWriter, so each line
 * gets that writer's current indent and optional wrapping. indentLevel reads and sets the
 * delegate's level.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Printer
import java.io.PrintWriter
import java.io.Writer

class IndentingPrintWriter private constructor(
    private val delegate: IndentingWriter,
) : PrintWriter(delegate), Printer {
    constructor(
        writer: Writer,
        indentStr: String = "  ",
        initialIndentLevel: Int = 0,
        maxLineLength: Int = 0,
    ) : this(
        IndentingWriter(writer, indentStr.toCharArray(), initialIndentLevel, maxLineLength)
    )

    var indentLevel: Int
        get() = delegate.indentLevel
        set(value) {
            delegate.indentLevel = value
        }

    /**
     * Writes a bare newline instead of the platform line separator.
     */
    override fun println() {
        write('\n'.code)
    }
}
