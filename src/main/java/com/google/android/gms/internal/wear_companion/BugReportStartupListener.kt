/*
 * Registers the bug report manager for bug report data changes when reset is called. After that
 * call, data items under "/bugreport" from the data client reach the manager's onDataChanged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class BugReportStartupListener(
    dataClient: RegisterableDataClient,
    bugReportManager: BugReportManagerImpl,
    featureFlags: SessionComponent,
) : Resettable {

    private val zzc = dataClient
    private val zzd = bugReportManager
    private val zze = featureFlags

    override fun reset() {
        // Long messages are split so that each line fits into a single log entry.
        if (Log.isLoggable(zzb[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "Registering bug report listener.".chunked(4064 - zzb[1].length - 1 - zzb[0].length)) {
                Log.d(zzb[0], zzb[1] + " " + chunk)
            }
        }
        // The "*" matches any node, and every path starting with "/bugreport" is covered,
        // including the three that onDataChanged handles.
        zzc.addPrefixListener("*", "/bugreport", zzd)
    }

    companion object {
        private val zzb = TagValidator.makeTagPair(LogFlags.truncateTag("WearBR"), "[StartupListener]")
    }
}
