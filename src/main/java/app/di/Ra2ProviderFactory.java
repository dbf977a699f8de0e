package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class Ra2ProviderFactory implements zzhlc {

    final WearComponentImpl component;

    Ra2ProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    /**
     * Each call returns a new SyncAdapterInjectorFactory; no instance is reused between calls.
     */
    @Override
    public final Object zzb() {
        return new SyncAdapterInjectorFactory(WearComponentImpl.getSelf(component),null);
    }
}
