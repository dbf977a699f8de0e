package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class Y0ProviderFactory implements zzhlc {

    final AppComponent component;

    Y0ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Each call constructs a new ReceiverFactory4; no instance is reused across calls.
     */
    @Override
    public final Object zzb() {
        return new ReceiverFactory4(AppComponent.getSelf(component),null);
    }
}
