package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class FeProviderFactory implements zzhlc {

    final WearComponentImpl component;

    FeProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    /**
     * Each call creates a new HandlerProvider; no caching happens at this level.
     */
    @Override
    public final Object zzb() {
        return new HandlerProvider(WearComponentImpl.getSelf(component),null);
    }
}
