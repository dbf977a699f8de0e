package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class PairingProvider implements zzhlc {
    final AppComponent component;

    /**
     * Each call builds a new MetricsFactory tied to the same AppComponent instance.
     */
    @Override
    public final Object zzb() {
        return new MetricsFactory(AppComponent.instance(this.component), null);
    }

    PairingProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

}
