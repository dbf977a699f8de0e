package app.di;

import com.google.android.gms.internal.wear_companion.zzfsv;
import com.google.android.gms.internal.wear_companion.zzfsw;

/**
 * Implements zzfsv for WearComponentImpl. Each zza() call returns a new MetricsInjector2 bound to
 * the stored component, with a null marker.
 */
final class MetricsProvider implements zzfsv {
    private final WearComponentImpl appComponent;

    MetricsProvider(WearComponentImpl wearComponentImpl, MetricsProviderTag tag) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final zzfsw zza() {
        return new MetricsInjector2(this.appComponent, null);
    }
}
