/*
 * Fills six fields of a ContactsSyncPeriodicWorker from the AppComponent, acting as the injector
 * that C1ProviderFactory returns. injectMembers casts its argument, then assigns the IO
 * dispatcher, syncer, capability manager, eligibility checker, event logger and request sender in
 * that order.
 */
package app.di;

import app.contacts.sync.ContactsSyncPeriodicWorkerMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbxx;
import com.google.android.gms.internal.wear_companion.zzbyt;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncPeriodicWorker;

final class PeriodicWorkerInjector implements ContactsSyncPeriodicWorkerMembersInjector {

    private final PeriodicWorkerInjector self = this;

    private final AppComponent component;

    PeriodicWorkerInjector(AppComponent appComponent, EmptyModuleQ1 emptyModuleQ1) {
        this.component = appComponent;
    }

    @Override
    public final void injectMembers(Object object) {
        ContactsSyncPeriodicWorker contactsSyncPeriodicWorker = (ContactsSyncPeriodicWorker) object;

        contactsSyncPeriodicWorker.ioCoroutineDispatcher = AppComponent.getIoCoroutineDispatcher(component);
        // Three of the six values come from provider get calls and three from plain accessors; an
        // exception from any of them leaves the earlier fields set and the later ones unchanged.
        contactsSyncPeriodicWorker.contactsSyncer = AppComponent.getConsentStateController(component).get();
        contactsSyncPeriodicWorker.capabilityManager = AppComponent.getCapabilityManager(component);
        contactsSyncPeriodicWorker.watchSyncEligibilityChecker = AppComponent.getRefreshableSource(component).get();
        contactsSyncPeriodicWorker.eventLogger = AppComponent.getEventLoggerFactory(component).get();
        contactsSyncPeriodicWorker.contactsSyncRequestSender = AppComponent.getContactsSyncRequestSender(component);
    }
}
