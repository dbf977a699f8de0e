package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class StorageProvider2 implements zzhlc {
    final AppComponent component;

    /**
     * Each call builds a new BootReceiverFactory2 tied to the same AppComponent instance.
     */
    @Override
    public final Object zzb() {
        return new BootReceiverFactory2(AppComponent.instance(this.component), null);
    }

    StorageProvider2(AppComponent appComponent) {
        this.component = appComponent;
    }

}
