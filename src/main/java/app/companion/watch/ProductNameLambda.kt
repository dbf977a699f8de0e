package app.companion.watch

import com.google.android.gms.internal.wear_companion.zzava

public class ProductNameLambda(
    private val stateStore: zzava<String?>,
    private val watch: WatchImpl,
) {
    /**
     * Stores the product name as read, null included, with no error handling.
     */
    public suspend fun run() {
        stateStore.zzc(watch.watchDeviceInfoModel.zzd())
    }
}
