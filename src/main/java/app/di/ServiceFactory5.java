/*
 * zzedn factory for AppComponent. Each zza() call returns a new ConfigInjector bound to the held
 * component.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzedn;
import com.google.android.gms.internal.wear_companion.zzedo;

final class ServiceFactory5 implements zzedn {
    private final AppComponent component;

    @Override
    public final zzedo zza() {
        return new ConfigInjector(this.component, null);
    }

    ServiceFactory5(AppComponent appComponent, ServiceFactory5Marker marker) {
        this.component = appComponent;
    }

}
