/*
 * Assigns a zzbbe object's zzb, zzc and zzd from the WearComponentImpl captured at construction,
 * acting as the zzbap injector that Q7ProviderFactory creates.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbap;
import com.google.android.gms.internal.wear_companion.zzbbe;
import com.google.android.gms.internal.wear_companion.zzbbp;

final class BbeInjector implements zzbap {

    private final BbeInjector self = this;

    private final WearComponentImpl component;

    BbeInjector(WearComponentImpl wearComponentImpl, EmptyModuleP7 emptyModuleP7) {
        this.component = wearComponentImpl;
    }

    @Override
    public final void zza(Object object) {
        zzbbe batteryStatisticsClient = (zzbbe) object;

        batteryStatisticsClient.zzb = WearComponentImpl.getBatteryStatisticsUpdateHandler(component);
        // The message sender provider result is cast to zzbbp; a failed cast leaves zzb set and
        // zzd unset.
        batteryStatisticsClient.zzc = (zzbbp) WearComponentImpl.getBatteryStatisticsMessageSender(component).get();
        batteryStatisticsClient.zzd = WearComponentImpl.getCapabilityManager(component);
    }
}
