package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentFactory1 implements zzhlc {
    final AppComponent appComponent;

    ComponentFactory1(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Creates a fresh PcProviderFactory from the component's module on every call.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new PcProviderFactory(AppComponent.getModule(appComponent), null);
    }
}
