/*
 * Sets an EsimModel's esimHelper from the carrier connector held by the WearComponentImpl, acting
 * as the zzcfz injector that Q9ProviderFactory creates.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzcfz;
import com.google.android.gms.internal.wear_companion.EsimModel;
import com.google.android.gms.internal.wear_companion.zzcib;

final class ChaInjectorEd implements zzcfz {

    private final ChaInjectorEd self = this;

    private final WearComponentImpl component;

     ChaInjectorEd(WearComponentImpl wearComponentImpl, EmptyModuleP9 emptyModuleP9) {

        this.component = wearComponentImpl;
    }

    /**
     * Same as ChaInjector but reads from WearComponentImpl; a non-EsimModel object or non-zzcib
     * connector throws ClassCastException.
     */
    @Override
    public final void zza(Object object) {
        EsimModel esimModel = (EsimModel) object;

        // get is called on the provider once per injection; whether each call yields the same
        // connector depends on that provider.
        esimModel.esimHelper = (zzcib) WearComponentImpl.getCarrierConnector(component).get();
    }
}
