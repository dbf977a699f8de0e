/*
 * Removes the listener zzb from the message listener registry of zza under DOWNLOAD_RESPONSE_PATH
 * each time it is invoked, whatever Throwable or null it receives. Before removing, it writes a
 * debug line if the first TAG entry is loggable at the level chosen for the build type.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class zzcfq(
    private val zza: EsimCommunicatorImpl,
    private val zzb: zzcfr,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        zza(p1)
    }

    fun zza(cause: Throwable?) {
        val tags = EsimCommunicatorImpl.TAG
        // User builds need DEBUG to be loggable and other builds need INFO, yet the line is
        // written with Log.d in both cases.
        if (Log.isLoggable(tags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are split so each line stays within the log limit.
            for (chunk in "Unregistering profile_download_response listener".chunked(
                4064 - tags[1].length - 1 - tags[0].length
            )) {
                // Each chunk gets the second TAG entry and a space in front. A chunk size of 4064
                // minus both tag lengths minus 1 keeps the full line at 4064 minus the first tag's
                // length. For example, tags of 8 and 12 characters give 4043-character chunks.
                val message = tags[1] + " " + chunk
                Log.d(tags[0], message)
            }
        }
        val receiver = zza.messageListenerRegistry
        val path: String = EsimCommunicatorImpl.DOWNLOAD_RESPONSE_PATH
        receiver.removeListener(path, zzb)
    }
}
