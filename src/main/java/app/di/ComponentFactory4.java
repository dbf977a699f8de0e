/*
 * Implements zzcbn for AppComponent. Each zza() call returns a new DeviceInfoMembersInjector bound
 * to the stored component, so calls never share an injector.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcbn;
import com.google.android.gms.internal.wear_companion.zzcbo;

final class ComponentFactory4 implements zzcbn {
    private final AppComponent appComponent;

    ComponentFactory4(AppComponent appComponent, ComponentFactory4Tag tag) {
        this.appComponent = appComponent;
    }

    @Override
    public final zzcbo zza() {
        return new DeviceInfoMembersInjector(this.appComponent, null);
    }
}
