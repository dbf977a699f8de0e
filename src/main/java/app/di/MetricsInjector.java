package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.zzfsw;
import com.google.android.gms.internal.wear_companion.WatchScreenInfoModelImpl;

final class MetricsInjector implements zzfsw {
    private final MetricsInjector self = this;
    private final AppComponent appComponent;

    MetricsInjector(AppComponent appComponent2, Marker18 marker18) {
        this.appComponent = appComponent2;
    }

    /**
     * obj must be a WatchScreenInfoModelImpl. The reader and registerable data client providers feed its reader and
     * data client. MetricsInjector2 does the same from WearComponentImpl, so any change belongs in
     * both.
     */
    @Override
    public final void accept(Object obj) {
        WatchScreenInfoModelImpl model = (WatchScreenInfoModelImpl) obj;
        DataClientReader DataClientReader = AppComponent.getDataClientReader(this.appComponent).get();
        model.dataClientReader = DataClientReader;
        RegisterableDataClient RegisterableDataClient = AppComponent.getRegisterableDataClient(this.appComponent).get();
        model.registerableDataClient = RegisterableDataClient;
        model.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.appComponent);
    }
}
