package app.di;

import com.google.android.gms.internal.wear_companion.zzcfz;
import com.google.android.gms.internal.wear_companion.EsimModel;
import com.google.android.gms.internal.wear_companion.EsimSetupHelperImpl;

final class ChaInjector implements zzcfz {

    private final ChaInjector self = this;

    private final AppComponent component;

    ChaInjector(AppComponent appComponent, EmptyModuleP2 emptyModuleP2) {
        this.component = appComponent;
    }

    /**
     * Sets only zza; throws ClassCastException if the object is not a EsimModel or the connector is
     * not a zzcib.
     */
    @Override
    public final void accept(Object object) {
        EsimModel esimModel = (EsimModel) object;

        esimModel.esimHelper = (EsimSetupHelperImpl) AppComponent.getCarrierConnector(component).get();
    }
}
