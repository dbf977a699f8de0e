/*
 * Fills a LicensesModelImpl from an AppComponent. accept casts its argument and assigns seven
 * fields: four from component providers, the capability manager from a direct accessor, and two
 * objects created on the spot.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder;
import com.google.android.gms.internal.wear_companion.LicenseHtmlRenderer;
import com.google.android.gms.internal.wear_companion.zzgbj;
import com.google.android.gms.internal.wear_companion.LicensesModelImpl;

final class ContextMembersInjector implements zzgbj {
    private final AppComponent component;
    private final ContextMembersInjector self;

    /**
     * Fills the fields of a LicensesModelImpl from the AppComponent. The HTML renderer is new on every
     * injection, so no two injected instances share it.
     */
    @Override
    public final void accept(Object obj) {
        // Any argument that is not a LicensesModelImpl throws ClassCastException here, before any
        // field is set.
        LicensesModelImpl LicenseRepoImpl = (LicensesModelImpl) obj;
        LicenseRepoImpl.appContext = (Context) AppComponent.getContextProvider(this.component).get();
        LicenseRepoImpl.dataClientReader = (DataClientReader) AppComponent.getDataClientReader(this.component).get();
        LicenseRepoImpl.zzc = (MessageSender) AppComponent.getMessageSenderProvider(this.component).get();
        LicenseRepoImpl.registerableDataClient = (RegisterableDataClient) AppComponent.getRegisterableDataClient(this.component).get();
        // Wraps the kotlinx coroutines IO dispatcher in a new holder for each injection. The
        // holder differs between instances, but the dispatcher inside it is the same shared IO
        // dispatcher.
        LicenseRepoImpl.ioCoroutineDispatcher = new IoDispatcherHolder(kotlinx.coroutines.Dispatchers.getIO());
        LicenseRepoImpl.appLicensesHtmlGenerator = new LicenseHtmlRenderer();
        // Unlike the provider-based assignments above, the capability manager comes straight from
        // a component accessor, with no get() call.
        LicenseRepoImpl.zzh = AppComponent.getCapabilityManager(this.component);
    }

    ContextMembersInjector(AppComponent appComponent, ContextMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
