package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfte;
import com.google.android.gms.internal.wear_companion.VersionInfoModelImpl;

final class FtiInjector implements zzfte {

    private final FtiInjector self = this;

    private final AppComponent component;

    FtiInjector(AppComponent appComponent, EmptyModuleQ5 emptyModuleQ5) {

        this.component = appComponent;
    }

    /**
     * Requires a VersionInfoModelImpl. The reader and the data client are cast from provider
     * results; if the RegisterableDataClient cast fails, the reader is set but the dispatcher is not.
     */
    @Override
    public final void accept(Object object) {
        VersionInfoModelImpl versionInfoModelImpl = (VersionInfoModelImpl) object;

        versionInfoModelImpl.dataClientReader = AppComponent.getDataClientReader(component).get();
        versionInfoModelImpl.registerableDataClient = AppComponent.getRegisterableDataClient(component).get();
        versionInfoModelImpl.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(component);
    }
}
