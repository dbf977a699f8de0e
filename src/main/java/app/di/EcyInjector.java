/*
 * Prepares an ActiveUnlockModelImpl with a main dispatcher, a Context and a settings client,
 * acting as the zzecp injector that OdProviderFactory creates from the AppComponent.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.ActiveUnlockModelImpl;
import com.google.android.gms.internal.wear_companion.ActiveUnlockSettingsClientProvider;
import com.google.android.gms.internal.wear_companion.zzecp;

final class EcyInjector implements zzecp {

    private final EcyInjector self = this;

    private final AppComponent component;

    EcyInjector(AppComponent appComponent, EmptyModuleNc emptyModuleNc) {
        this.component = appComponent;
    }

    /** Requires an ActiveUnlockModelImpl. Fields are assigned in order. */
    @Override
    public final void accept(Object object) {
        ActiveUnlockModelImpl activeUnlockModelImpl = (ActiveUnlockModelImpl) object;

        activeUnlockModelImpl.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(component);
        activeUnlockModelImpl.context = AppComponent.getContextProvider(component).get();
        // The settings client is built from the context just stored on the model, so this
        // assignment must stay after the context line; moving it earlier would pass the model's
        // previous context value.
        activeUnlockModelImpl.settingsClient = ActiveUnlockSettingsClientProvider.internalSettingsClientImpl(activeUnlockModelImpl.context);
    }
}
