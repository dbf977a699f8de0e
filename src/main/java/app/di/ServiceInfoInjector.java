package app.di;

import com.google.android.gms.internal.wear_companion.zzdwz;
import com.google.android.gms.internal.wear_companion.zzdxb;
import com.google.android.gms.internal.wear_companion.WatchManager;

final class ServiceInfoInjector implements zzdwz {
    private final ServiceInfoInjector self = this;
    private final WearComponentImpl appComponent;

    ServiceInfoInjector(WearComponentImpl wearComponentImpl, Marker11 marker11) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final void zza(Object obj) {
        zzdxb zzdxb = (zzdxb) obj;
        // This pairing store result is cast to WatchManager here and to WatchApi in WatchApiInjector2 and
        // DeviceUsageWorkerInjector, so it must implement both.
        WatchManager watchManager = (WatchManager) WearComponentImpl.getWatchPairingStore(this.appComponent).get();
        zzdxb.zzb = watchManager;
        zzdxb.zzc = WearComponentImpl.getPhoneSwitchingConfiguration(this.appComponent);
        zzdxb.zzd = WearComponentImpl.getMainCoroutineDispatcher(this.appComponent);
    }
}
