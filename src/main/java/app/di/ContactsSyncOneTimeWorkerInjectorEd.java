/*
 * Wear-component counterpart of ContactsSyncOneTimeWorkerInjector: fills the same two
 * ContactsSyncOneTimeWorker fields, but from WearComponentImpl providers, and casts their results
 * to zzbxx and zzbyt.
 */
package app.di;

import app.contacts.sync.ContactsSyncOneTimeWorkerMembersInjector;
import com.google.android.gms.internal.wear_companion.zzbxx;
import com.google.android.gms.internal.wear_companion.zzbyt;
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncOneTimeWorker;

final class ContactsSyncOneTimeWorkerInjectorEd implements ContactsSyncOneTimeWorkerMembersInjector {

    private final ContactsSyncOneTimeWorkerInjectorEd self = this;

    private final WearComponentImpl component;

    ContactsSyncOneTimeWorkerInjectorEd(WearComponentImpl wearComponentImpl, EmptyModuleM8 emptyModuleM8) {
        this.component = wearComponentImpl;
    }

    @Override
    public final void injectMembers(Object object) {
        ContactsSyncOneTimeWorker contactsSyncOneTimeWorker = (ContactsSyncOneTimeWorker) object;

        // If the zzbxx cast fails, ClassCastException leaves both fields unchanged; if the zzbyt
        // cast fails, contactsSyncer is already set.
        contactsSyncOneTimeWorker.contactsSyncer = (zzbxx) WearComponentImpl.getConsentStateController(component).get();
        contactsSyncOneTimeWorker.watchSyncEligibilityChecker = (zzbyt) WearComponentImpl.getRefreshableSource(component).get();

    }
}
