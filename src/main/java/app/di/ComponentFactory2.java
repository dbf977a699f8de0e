package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentFactory2 implements zzhlc {
    final AppComponent appComponent;

    ComponentFactory2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Creates a fresh AppProviderFactory from the component's module on every call.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new AppProviderFactory(AppComponent.getModule(appComponent), null);
    }
}
