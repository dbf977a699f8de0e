package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class V3ProviderFactory implements zzhlc {

    final AppComponent component;

    V3ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Builds a new X3ProviderFactory on each call rather than caching one.
     */
    @Override
    public final Object zzb() {
        return new X3ProviderFactory(AppComponent.getSelf(component),null);
    }
}
