package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class DeviceStoreProvider implements zzhlc {
    final AppComponent component;

    /**
     * Each call builds a new DeviceStoreFactory tied to the same AppComponent instance.
     */
    @Override
    public final Object zzb() {
        return new DeviceStoreFactory(AppComponent.instance(this.component), null);
    }

    DeviceStoreProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

}
