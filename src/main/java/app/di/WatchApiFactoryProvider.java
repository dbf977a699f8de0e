package app.di;

import com.google.android.gms.internal.wear_companion.zzayn;
import com.google.android.gms.internal.wear_companion.zzayo;

/**
 * Implements zzayn for AppComponent. Each zza() call returns a new WatchApiInjector bound to the
 * stored component, with a null marker.
 */
final class WatchApiFactoryProvider implements zzayn {
    private final AppComponent appComponent;

    WatchApiFactoryProvider(AppComponent appComponent, WatchApiFactoryProviderTag tag) {
        this.appComponent = appComponent;
    }

    @Override
    public final zzayo zza() {
        return new WatchApiInjector(this.appComponent, null);
    }
}
