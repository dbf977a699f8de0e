/*
 * Checks that dumpLogs writes a header line, then the buffered lines indented under it, and leaves
 * the writer's indent level where it found it.
 */
package log

import com.google.android.gms.internal.wear_companion.IndentingPrintWriter
import java.io.StringWriter
import org.junit.Assert.assertEquals
import org.junit.Test

class LogBufferTest {
  @Test
  fun dumpPrintsTheLatestLinesIndentedUnderAHeader() {
    val buffer = LogBuffer()
    for (i in 1..201) buffer.append("line $i")
    val out = StringWriter()
    val writer = IndentingPrintWriter(out)

    buffer.dumpLogs(writer)
    writer.flush()

    val lines = out.toString().trimEnd('\n').split('\n')
    assertEquals("Log dump", lines.first())
    assertEquals(201, lines.size)
    assertEquals("  line 2", lines[1])
    assertEquals("  line 201", lines.last())
    assertEquals(0, writer.indentLevel)
  }
}
