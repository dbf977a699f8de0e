/*
 * Keeps a bounded first-in-first-out queue of log lines and prints them, one indent deeper, under
 * a heading.
 */
package log

import com.google.android.gms.internal.wear_companion.IndentingPrintWriter
import com.google.android.gms.internal.wear_companion.LogDumpable

/**
 * Keeps the most recent [MAX_LINES] log lines for dumping.
 */
class LogBuffer : LogDumpable {
    private val lines = ArrayDeque<String>()

    fun append(msg: String) {
        // With 200 lines held, the 201st append evicts the oldest line.
        if (lines.size == MAX_LINES) {
            lines.removeFirst()
        }
        lines.addLast(msg)
    }

    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("Log dump")
        writer.indentLevel++
        try {
            for (line in lines) {
                writer.println(line)
            }
        } finally {
            // Even when a write throws, the writer's indent level is restored.
            writer.indentLevel--
        }
    }

    companion object {
        private const val MAX_LINES = 200
    }
}
