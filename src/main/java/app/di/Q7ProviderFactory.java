/*
 * zzbao factory whose zza returns a new BbeInjector bound to the WearComponentImpl on each call;
 * that injector fills zzbbe fields.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzbao;
import com.google.android.gms.internal.wear_companion.zzbap;

final class Q7ProviderFactory implements zzbao {

    private final WearComponentImpl component;

    Q7ProviderFactory(WearComponentImpl wearComponentImpl, EmptyModuleN7 emptyModuleN7) {
        this.component = wearComponentImpl;
    }

    @Override
    public final zzbap zza() {
        return new BbeInjector(component,null);
    }
}
