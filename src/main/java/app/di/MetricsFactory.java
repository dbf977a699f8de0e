package app.di;

import com.google.android.gms.internal.wear_companion.zzfsv;
import com.google.android.gms.internal.wear_companion.zzfsw;

/**
 * Implements zzfsv for AppComponent. Each zza() call returns a new MetricsInjector bound to the
 * stored component, with a null marker.
 */
final class MetricsFactory implements zzfsv {
    private final AppComponent appComponent;

    MetricsFactory(AppComponent appComponent, MetricsFactoryTag tag) {
        this.appComponent = appComponent;
    }

    @Override
    public final zzfsw zza() {
        return new MetricsInjector(this.appComponent, null);
    }
}
