/*
 * Hands out a new PeriodicWorkerInjector bound to the AppComponent on each get call, so
 * ContactsSyncPeriodicWorker fields are filled from the app component.
 */
package app.di;

import app.contacts.sync.ContactsSyncPeriodicWorkerMembersInjector;
import app.contacts.sync.ContactsSyncPeriodicWorkerProvider;

final class C1ProviderFactory implements ContactsSyncPeriodicWorkerProvider {

    private final AppComponent component;

    C1ProviderFactory(AppComponent appComponent, EmptyModuleO1 emptyModuleO1) {

        this.component = appComponent;
    }

    @Override
    public final ContactsSyncPeriodicWorkerMembersInjector get() {
        return new PeriodicWorkerInjector(component,null);
    }

}
