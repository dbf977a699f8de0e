/*
 * Sets four account-related fields of a GoogleAccountsModel from AppComponent. Each value comes
 * from a direct accessor call on the component, not from a provider's get(), so the component's
 * accessors decide whether an instance is shared.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzaww;
import com.google.android.gms.internal.wear_companion.GoogleAccountsModel;

final class EventMembersInjector implements zzaww {
    private final AppComponent component;
    private final EventMembersInjector self;

    /**
     * Sets the GoogleAccountsModel's fields from an AppComponent. ServiceMembersInjector sets the
     * same fields from a WearComponentImpl, so keep the two in step.
     */
    @Override
    public final void accept(Object obj) {
        // The cast fails with ClassCastException for any object that is not a GoogleAccountsModel,
        // before any field is written.
        GoogleAccountsModel GoogleAccountsImpl = (GoogleAccountsModel) obj;
        GoogleAccountsImpl.getAccountsController = AppComponent.accountsController(this.component);
        GoogleAccountsImpl.removeAccountsController = AppComponent.removeAccountsController(this.component);
        GoogleAccountsImpl.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.component);
        GoogleAccountsImpl.accountsTransferController = AppComponent.accountsTransferController(this.component);
    }

    EventMembersInjector(AppComponent appComponent, EventMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
