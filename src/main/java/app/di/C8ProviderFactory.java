/*
 * Gives a new ContactsSyncWorkerInjector bound to the WearComponentImpl on each get call; it is
 * the wear-component counterpart of C1ProviderFactory, which serves the AppComponent.
 */
package app.di;

import app.contacts.sync.ContactsSyncPeriodicWorkerMembersInjector;
import app.contacts.sync.ContactsSyncPeriodicWorkerProvider;

final class C8ProviderFactory implements ContactsSyncPeriodicWorkerProvider {

    private final WearComponentImpl component;

    C8ProviderFactory(WearComponentImpl wearComponentImpl, EmptyModuleO8 emptyModuleO8) {

        this.component = wearComponentImpl;
    }


    @Override
    public final ContactsSyncPeriodicWorkerMembersInjector get() {
        return new ContactsSyncWorkerInjector(component,null);
    }

}
