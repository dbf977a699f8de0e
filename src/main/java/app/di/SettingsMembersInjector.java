/*
 * Injects a zzfti from a WearComponentImpl. zzb and zzc are set from the data client reader and
 * registerable data client providers, and zzd is set to the main dispatcher.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfte;
import com.google.android.gms.internal.wear_companion.zzfti;

final class SettingsMembersInjector implements zzfte {
    private final WearComponentImpl component;
    private final SettingsMembersInjector self;

    /**
     * The zzfti field zza is not written here, so it keeps whatever value it held before
     * injection.
     */
    @Override
    public final void zza(Object obj) {
        zzfti VersionInfoImpl = (zzfti) obj;
        VersionInfoImpl.zzb = (DataClientReader) WearComponentImpl.dataClientReaderProvider(this.component).get();
        VersionInfoImpl.zzc = (RegisterableDataClient) WearComponentImpl.registerableDataClientProvider(this.component).get();
        VersionInfoImpl.zzd = WearComponentImpl.mainDispatcher(this.component);
    }

    SettingsMembersInjector(WearComponentImpl wearComponentImpl, ModuleHolder modulerHolder) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
