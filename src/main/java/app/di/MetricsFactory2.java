package app.di;

import com.google.android.gms.internal.wear_companion.zzdvl;
import com.google.android.gms.internal.wear_companion.zzdvm;

/**
 * Implements zzdvl over the stored AppComponent. The EmptyModule passed to the constructor is not
 * kept, and the injectors zza builds get a null marker argument.
 */
final class MetricsFactory2 implements zzdvl {
    private final AppComponent appComponent;

    MetricsFactory2(AppComponent appComponent2, EmptyModule emptyModule) {
        this.appComponent = appComponent2;
    }

    /**
     * Returns a new WatchDataMembersInjector on each call.
     */
    @Override
    public final zzdvm zza() {
        return new WatchDataMembersInjector(this.appComponent, null);
    }
}
