package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class X1ProviderFactory implements zzhlc {

    final AppComponent component;

    X1ProviderFactory(AppComponent appComponent) {

        this.component = appComponent;
    }

    /**
     * Each call creates a new ReceiverFactory2; results are not cached here.
     */
    @Override
    public final Object zzb() {
        return new ReceiverFactory2(AppComponent.getSelf(component),null);
    }
}
