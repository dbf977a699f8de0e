package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentFactory0 implements zzhlc {
    final AppComponent appComponent;

    ComponentFactory0(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Every call builds a fresh V1ProviderFactory from the component's module. Nothing is cached
     * here.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new V1ProviderFactory(AppComponent.getModule(appComponent), null);
    }
}
