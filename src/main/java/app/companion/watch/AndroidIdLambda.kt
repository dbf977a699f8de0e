package app.companion.watch

import com.google.android.gms.internal.wear_companion.StateStore

/**
 * Completes [completer] with the android id of the watch, looked up with the watch's peer id.
 */
internal suspend fun androidIdLambda(watch: WatchImpl, completer: StateStore<Long>): Unit {
    // The lookup is keyed by the peer id string, not the node id.
    completer.setValue(WatchImpl.getDeviceInfoManager(watch).zza(WatchImpl.getPeerIdString(watch)))
}
