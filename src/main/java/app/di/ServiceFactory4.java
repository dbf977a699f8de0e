/*
 * zzbxn factory for WearComponentImpl. Each zza() call returns a new PackageInfoInjector bound to
 * the held component.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbxn;
import com.google.android.gms.internal.wear_companion.zzbxo;

final class ServiceFactory4 implements zzbxn {
    private final WearComponentImpl component;

    @Override
    public final zzbxo zza() {
        return new PackageInfoInjector(this.component, null);
    }

    ServiceFactory4(WearComponentImpl wearComponentImpl, ServiceFactory4Marker marker) {
        this.component = wearComponentImpl;
    }

}
