/*
 * Hands a PrintWriter to a LogDumpable, wrapping it in an IndentingPrintWriter only when it is not
 * one already.
 */
package com.google.android.gms.internal.wear_companion

import java.io.PrintWriter

object DumpHelper {
  @JvmStatic
  @Throws(InterruptedException::class)
  fun dump(logDumpable: LogDumpable, writer: PrintWriter, args: Array<String?>?) {
    if (writer is IndentingPrintWriter) {
      logDumpable.dumpLogs(writer)
    } else {
      logDumpable.dumpLogs(IndentingPrintWriter(writer))
    }
  }
}
