/*
 * Sends each log message as a broadcast that is addressed directly to DumpLogReceiver. The text is
 * wrapped in a Parcelable LogMessage and carried as an intent extra.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.companion.dumplogger.writer.DumpLogReceiver

class DumpLogger(private val context: Context) {

  fun log(msg: String) {
    // The intent names the receiver class, so it goes to that component and not to any app that
    // matches the action.
    val broadcastIntent = Intent(context, DumpLogReceiver::class.java).apply {
      action = "com.google.android.libraries.wear.companion.dumplogger.ACTION_LOG"
      putExtra("com.google.android.libraries.wear.companion.dumplogger.EXTRA_LOG_MSG",
        LogMessage(msg)
      )
    }
    context.sendBroadcast(broadcastIntent)
  }
}
