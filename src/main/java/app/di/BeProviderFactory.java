package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class BeProviderFactory implements zzhlc {

    final WearComponentImpl component;

    BeProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    /**
     * Each call creates a new MetricsProvider; results are not cached here.
     */
    @Override
    public final Object zzb() {
        return new MetricsProvider(WearComponentImpl.getSelf(component),null);
    }
}
