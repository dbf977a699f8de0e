package app.di;

import com.google.android.gms.internal.wear_companion.zzayn;
import com.google.android.gms.internal.wear_companion.zzayo;

/**
 * Implements zzayn for WearComponentImpl. Each zza() call returns a new WatchApiInjector2 bound to
 * the stored component, with a null marker argument.
 */
final class WatchApiFactoryProvider2 implements zzayn {
    private final WearComponentImpl appComponent;

    WatchApiFactoryProvider2(WearComponentImpl wearComponentImpl, WatchApiFactoryProvider2Tag tag) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final zzayo zza() {
        return new WatchApiInjector2(this.appComponent, null);
    }
}
