/*
 * Assigns a zzedw object's zza, zzb and zzc from the WearComponentImpl, acting as the zzedo
 * injector that PaProviderFactory creates.
 */
package app.di;

import app.settings.SettingManager;
import com.google.android.gms.internal.wear_companion.zzedo;
import com.google.android.gms.internal.wear_companion.zzedw;

final class EdwInjector implements zzedo {

    private final EdwInjector self = this;

    private final WearComponentImpl component;

    EdwInjector(WearComponentImpl wearComponentImpl, EmptyModuleOa emptyModuleOa) {
        this.component = wearComponentImpl;
    }

    @Override
    public final void zza(Object object) {
        zzedw lockScreenModelImpl = (zzedw) object;

        lockScreenModelImpl.zza = WearComponentImpl.getContext(component);
        lockScreenModelImpl.zzb = WearComponentImpl.getMainCoroutineDispatcher(component);
        // Unlike zza and zzb, zzc comes from a provider and is cast to SettingManager; a failed
        // cast leaves zza and zzb set.
        lockScreenModelImpl.zzc = (SettingManager) WearComponentImpl.getSettingManager(component).get();
    }
}
