package app.companion.watch

import com.google.android.gms.internal.wear_companion.StateStore

/** Completes [completer] with the hardware color of the watch. */
internal suspend fun hardwareColorLambda(watch: WatchImpl, completer: StateStore<String>): Unit {
    val deviceModel = WatchImpl.getWatchDeviceInfoModel(watch)
    // Whatever zza returns is passed on as is, with no empty or null check.
    completer.setValue(deviceModel.zza())
}
