/*
 * Starts time sync when reset is called: it logs and then calls timeSyncManager.zzb, which in
 * TimeSyncManagerImpl registers the listener and syncs every connected node.
 */
package app.timesync

import android.util.Log
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.gms.internal.wear_companion.TimeSyncManager

/** Initiates the time sync handler. */
internal class TimeSyncStarter(private val timeSyncManager: TimeSyncManager) : Resettable {
    override fun reset() {
        val tag = TimeSyncStarterLogTags.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "Initiates time sync between phone and all connected nodes"
                .chunked(4064 - tag.length)
                .forEach { Log.i(tag, it) }
        }
        // Perform an initial time sync upon startup
        timeSyncManager.zzb()
    }
}
