/*
 * zzcfy factory whose zza returns a new ChaInjectorEd bound to the WearComponentImpl on each call,
 * so EsimModel gets its helper from that component.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcfy;
import com.google.android.gms.internal.wear_companion.zzcfz;

final class Q9ProviderFactory implements zzcfy {

    private final WearComponentImpl component;

    Q9ProviderFactory(WearComponentImpl wearComponentImpl, EmptyModuleN9 emptyModuleN9) {

        this.component = wearComponentImpl;
    }

    @Override
    public final zzcfz zza() {
        return new ChaInjectorEd(component,null);
    }
}
