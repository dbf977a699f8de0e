package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ConfigProvider3 implements zzhlc {
    final AppComponent component;

    /**
     * Each call builds a new ConfigFactory tied to the same AppComponent instance.
     */
    @Override
    public final Object zzb() {
        return new ConfigFactory(AppComponent.instance(this.component), null);
    }

    ConfigProvider3(AppComponent appComponent) {
        this.component = appComponent;
    }

}
