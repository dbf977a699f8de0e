/*
 * zzbaf factory whose zza returns a new BamPackageInjector bound to the WearComponentImpl on each
 * call; that injector fills the five zzbam fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbaf;
import com.google.android.gms.internal.wear_companion.zzbag;

final class QeProviderFactory implements zzbaf {

    private final WearComponentImpl component;

    QeProviderFactory(WearComponentImpl wearComponentImpl, EmptyModuleMe emptyModuleMe) {

        this.component = wearComponentImpl;
    }

    @Override
    public final zzbag zza() {
        return new BamPackageInjector(component,null);
    }
}
