package app.companion.watch

import com.google.android.gms.internal.wear_companion.zzava

/**
 * Completes [completer] with the android id of the watch, looked up with the watch's peer id.
 */
internal suspend fun androidIdLambda(watch: WatchImpl, completer: zzava): Unit {
    // The lookup is keyed by the peer id string, not the node id.
    completer.zzc(WatchImpl.getDeviceInfoManager(watch).zza(WatchImpl.getPeerIdString(watch)))
}
