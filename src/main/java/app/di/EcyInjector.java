package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.zzecp;
import com.google.android.gms.internal.wear_companion.zzecy;

final class EcyInjector implements zzecp {

    private final EcyInjector self = this;

    private final AppComponent component;

    EcyInjector(AppComponent appComponent, EmptyModuleNc emptyModuleNc) {
        this.component = appComponent;
    }

    /**
     * Requires a zzecy. Fields are assigned in order; if the Context cast fails, zza is already
     * set and zzc is not.
     */
    @Override
    public final void zza(Object object) {
        zzecy activeUnlockModelImpl = (zzecy) object;

        activeUnlockModelImpl.zza = AppComponent.getMainCoroutineDispatcher(component);
        activeUnlockModelImpl.zzb = (Context) AppComponent.getContext(component).get();
        activeUnlockModelImpl.zzc = AppComponent.getSettingsClient(component);
    }
}
