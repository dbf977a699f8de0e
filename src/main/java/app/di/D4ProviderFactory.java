package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class D4ProviderFactory implements zzhlc {

    final AppComponent component;

    D4ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Each call builds a new TaskFactory; no instance is reused.
     */
    @Override
    public final Object zzb() {
        return new TaskFactory(AppComponent.getSelf(component),null);
    }
}
