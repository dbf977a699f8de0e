/*
 * Publishes the nullable string returned by the watch device info model's zzd into the state
 * store.
 */
package app.companion.watch

import com.google.android.gms.internal.wear_companion.StateStore

public class ProductNameLambda(
    private val stateStore: StateStore<String?>,
    private val watch: WatchImpl,
) {
    public suspend fun run() {
        stateStore.setValue(watch.watchDeviceInfoModel.zzd())
    }
}
