package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentFactory6 implements zzhlc {
    final AppComponent appComponent;

    ComponentFactory6(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Creates a fresh AppInjectorFactory from the component's module on every call.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new AppInjectorFactory(AppComponent.getModule(appComponent), null);
    }
}
