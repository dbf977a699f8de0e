package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class MfProviderFactory implements zzhlc {

    final AppComponent component;

    MfProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Builds a new OfProviderFactory each call, passing null for its unused module.
     */
    @Override
    public final Object zzb() {
        return new OfProviderFactory(AppComponent.getSelf(component),null);
    }
}
