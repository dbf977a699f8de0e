package app.companion.watch

import com.google.android.gms.internal.wear_companion.StateStore

/** Completes [completer] with the manufacturer name of the watch. */
internal suspend fun manufacturerNameLambda(watch: WatchImpl, completer: StateStore<String>): Unit {
    val deviceModel = WatchImpl.getWatchDeviceInfoModel(watch)
    // Whatever zzc returns is passed on as is, with no empty or null check.
    completer.setValue(deviceModel.zzc())
}
