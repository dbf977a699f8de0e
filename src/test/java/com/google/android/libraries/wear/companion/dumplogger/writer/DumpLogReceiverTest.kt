/*
 * Verifies that the dump log receiver stores the message of a broadcast carrying the log action
 * and ignores broadcasts with any other action. An injector installed through the service registry
 * hands the receiver the test's buffer. The test then sends one matching and one non-matching
 * broadcast, dumps the buffer as text, and checks the header, the indented message and the absence
 * of the other message.
 */
package com.google.android.libraries.wear.companion.dumplogger.writer

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.google.android.gms.internal.wear_companion.IndentingPrintWriter
import com.google.android.gms.internal.wear_companion.LogMessage
import com.google.android.gms.internal.wear_companion.MapProvider
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.ValueSink
import java.io.StringWriter
import javax.inject.Provider
import log.LogBuffer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's debug lines reach the dump log through the receiver; other actions are dropped. */
@RunWith(RobolectricTestRunner::class)
class DumpLogReceiverTest {
  private val context: Application = RuntimeEnvironment.getApplication()
  private val buffer = LogBuffer()

  /**
   * Targets the receiver explicitly, with the message attached as an extra. It then idles the main
   * looper, because broadcast delivery is queued there.
   */
  private fun send(action: String, message: String) {
    context.sendBroadcast(
      Intent(context, DumpLogReceiver::class.java)
        .setAction(action)
        .putExtra("com.google.android.libraries.wear.companion.dumplogger.EXTRA_LOG_MSG", LogMessage(message))
    )
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun loggedLinesAreDumped() {
    // The SDK graph's injector hands the receiver the SDK's log buffer.
    val injector = ValueSink<DumpLogReceiver> { it.writer = buffer }
    // The registry maps the receiver class to this injector, which points the receiver's writer at
    // the test buffer. This must be in place before the first broadcast is sent.
    ServiceRegistry.injectorHolder = MapProvider { mapOf(DumpLogReceiver::class.java to Provider { injector }) }

    send("com.google.android.libraries.wear.companion.dumplogger.ACTION_LOG", "pairing started")
    send("com.example.OTHER", "dropped")

    val dump = StringWriter()
    // The dump goes through an indenting writer and is flushed before the text is read, so the
    // string holds all of it.
    IndentingPrintWriter(dump).apply { buffer.dumpLogs(this) }.flush()
    // The SDK's own startup lines may be dumped too.
    assertTrue(dump.toString(), dump.toString().startsWith("Log dump\n") && dump.toString().contains("  pairing started\n"))
    // Only the message text is checked, which also proves the other action's message was never
    // stored.
    assertFalse(dump.toString().contains("dropped"))
  }
}
