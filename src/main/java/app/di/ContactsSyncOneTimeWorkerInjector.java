/*
 * Fills a ContactsSyncOneTimeWorker's contactsSyncer and watchSyncEligibilityChecker from
 * providers on the AppComponent captured at construction. injectMembers casts its argument, then
 * calls get on the consent state controller provider and then the refreshable source provider,
 * once per injection.
 */
package app.di;

import app.contacts.sync.ContactsSyncOneTimeWorkerMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbxx;
import com.google.android.gms.internal.wear_companion.zzbyt;
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncOneTimeWorker;

final class ContactsSyncOneTimeWorkerInjector implements ContactsSyncOneTimeWorkerMembersInjector {

    private final ContactsSyncOneTimeWorkerInjector self = this;

    private final AppComponent component;

    ContactsSyncOneTimeWorkerInjector(AppComponent appComponent, EmptyModuleM1 emptyModuleM1) {
        this.component = appComponent;
    }

    @Override
    public final void injectMembers(Object object) {
        // A non-ContactsSyncOneTimeWorker argument throws ClassCastException before either field
        // is written.
        ContactsSyncOneTimeWorker contactsSyncOneTimeWorker = (ContactsSyncOneTimeWorker) object;

        contactsSyncOneTimeWorker.contactsSyncer = AppComponent.getConsentStateController(component).get();
        contactsSyncOneTimeWorker.watchSyncEligibilityChecker = AppComponent.getRefreshableSource(component).get();
    }
}
