package com.google.android.gms.internal.wear_companion

import dump.DumpableNames
import java.io.PrintWriter
import kotlinx.coroutines.flow.StateFlow

/**
 * Silences the watch's notifications while the phone is in use, when the user asks for it: the
 * notification bridge starts and stops it and reads its state as a [Dumpable], the dynamic ringer
 * follows [getResult].
 */
interface ScreenLockNotificationSilencingModel : Dumpable {
  /** Silencing (true) or alerting (false). */
  val silencingStateFlow: StateFlow<Boolean>

  fun start()

  fun stop()

  fun dump(writer: IndentedDumpWriter)

  fun getResult(): StateFlow<Boolean> = silencingStateFlow

  override fun onStart() = start()

  override fun onStop() = stop()

  override fun dumpLogs(writer: IndentingPrintWriter) = dump(writer)

  override fun dump(writer: PrintWriter, args: Array<String?>?) = DumpHelper.dump(this, writer, args)

  override fun getDumpableName(): String = DumpableNames.nameOf(this)
}

/** The indenting writer a dump writes to. */
typealias IndentedDumpWriter = IndentingPrintWriter
