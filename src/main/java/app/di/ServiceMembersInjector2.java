/*
 * Injects a zzfsb from a WearComponentImpl. zza and zzb receive the data client reader and
 * registerable data client from the component's providers, and zzc receives the main dispatcher.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfry;
import com.google.android.gms.internal.wear_companion.zzfsb;

final class ServiceMembersInjector2 implements zzfry {
    private final WearComponentImpl component;
    private final ServiceMembersInjector2 self;

    /**
     * Makes the same three assignments as SettingsMembersInjector, but on zzfsb fields zza to zzc
     * instead of zzfti fields zzb to zzd. A wrong argument type fails at the cast before any
     * write.
     */
    @Override
    public final void zza(Object obj) {
        zzfsb WatchInfoImpl = (zzfsb) obj;
        WatchInfoImpl.zza = (DataClientReader) WearComponentImpl.dataClientReaderProvider(this.component).get();
        WatchInfoImpl.zzb = (RegisterableDataClient) WearComponentImpl.registerableDataClientProvider(this.component).get();
        WatchInfoImpl.zzc = WearComponentImpl.mainDispatcher(this.component);
    }

    ServiceMembersInjector2(WearComponentImpl wearComponentImpl, ServiceMembersInjector2Marker marker) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
