/*
 * A Dagger Factory that resolves its three providers anew on every get and passes the results to
 * LocalSettingManager in this order: settings DAO, dispatcher holder, data client writer.
 */
package app.settings.local;

import com.google.android.gms.internal.wear_companion.DataClientWriter;
import com.google.android.gms.internal.wear_companion.CoroutineDispatcherProvider;
import com.google.android.gms.internal.wear_companion.DispatcherHolder;
import com.google.android.gms.internal.wear_companion.SettingsDaoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LocalSettingManager on every get call from three injected providers.
 */
public final class SettingsFactory implements Factory {
    private final Provider daoProvider;
    private final Provider storeProvider;
    private final Provider clientProvider;

    public SettingsFactory(Provider daoProvider, Provider storeProvider, Provider clientProvider) {
        this.daoProvider = daoProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final LocalSettingManager get() {
        // The first two providers are cast to specific provider types and the third's result is
        // cast to DataClientWriter. A provider of another type fails here with ClassCastException.
        SettingsDao dao = ((SettingsDaoProvider) this.daoProvider).get();
        DispatcherHolder store = ((CoroutineDispatcherProvider) this.storeProvider).get();
        DataClientWriter externalWriter = (DataClientWriter) this.clientProvider.get();
        return new LocalSettingManager(dao, store, externalWriter);
    }
}
