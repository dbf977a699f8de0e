package setupstatus

import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags

/** The setup status receiver's logger: info and warning lines built only when logged. */
class BusFactory private constructor(private val tag: String) {

  fun info(message: () -> String) {
    if (Log.isLoggable(tag, Log.INFO)) Log.i(tag, message())
  }

  fun warn(message: () -> String) {
    if (Log.isLoggable(tag, Log.WARN)) Log.w(tag, message())
  }

  companion object {
    private val LOGGER = BusFactory(LogFlags.truncateTag("SetupStatus"))

    @JvmStatic
    fun getInstance(): BusFactory = LOGGER
  }
}
