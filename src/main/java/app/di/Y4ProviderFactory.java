package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class Y4ProviderFactory implements zzhlc {

    final AppComponent component;

    Y4ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Builds a new ActivityFactory on every call; nothing is cached here.
     */
    @Override
    public final Object zzb() {
        return new ActivityFactory(AppComponent.getSelf(component),null);
    }
}
