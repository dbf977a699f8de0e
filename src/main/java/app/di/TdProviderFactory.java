package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class TdProviderFactory implements zzhlc {

    final WearComponentImpl component;

    TdProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    /**
     * Each call creates a new VdProviderFactory; nothing is cached at this level.
     */
    @Override
    public final Object zzb() {
        return new VdProviderFactory(WearComponentImpl.getSelf(component),null);
    }
}
