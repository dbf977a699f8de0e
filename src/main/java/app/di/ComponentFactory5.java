package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentFactory5 implements zzhlc {
    final AppComponent appComponent;

    ComponentFactory5(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Creates a new MetricsFactory2 on each call, passing null for the EmptyModule, which it
     * ignores.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new MetricsFactory2(AppComponent.getModule(appComponent), null);
    }
}
