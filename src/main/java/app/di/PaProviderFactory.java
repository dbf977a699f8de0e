/*
 * zzedn factory whose zza returns a new EdwInjector bound to the WearComponentImpl on each call;
 * that injector fills zzedw fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzedn;
import com.google.android.gms.internal.wear_companion.zzedo;

final class PaProviderFactory implements zzedn {

    private final WearComponentImpl component;

    PaProviderFactory(WearComponentImpl wearComponentImpl, EmptyModuleMa emptyModuleMa) {
        this.component = wearComponentImpl;
    }

    @Override
    public final zzedo zza() {
        return new EdwInjector(component,null);
    }
}
