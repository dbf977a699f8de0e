package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class R3ProviderFactory implements zzhlc {

    final AppComponent component;

    R3ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Builds a new GayProviderFactory every call; its module argument is passed as null.
     */
    @Override
    public final Object zzb() {
        return new GayProviderFactory(AppComponent.getSelf(component),null);
    }
}
