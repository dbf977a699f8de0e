package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ComponentFactory3 implements zzhlc {
    final AppComponent appComponent;

    ComponentFactory3(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Creates a fresh AppSubcomponentFactory from the component's module on every call.
     */
    @Override
    public final Object zzb() {
        AppComponent appComponent = this.appComponent;
        return new AppSubcomponentFactory(AppComponent.getModule(appComponent), null);
    }
}
