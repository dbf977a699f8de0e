package app.contacts.sync;

/** Creates the periodic contacts sync worker's members injector. */
public interface ContactsSyncPeriodicWorkerProvider {
    ContactsSyncPeriodicWorkerMembersInjector get();
}
