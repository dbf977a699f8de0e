package app.contacts.sync;

import app.feature.FeatureComponent;

/** The one-time contacts sync worker's members injector in the SDK's component: what the worker hands itself to. */
public interface ContactsSyncOneTimeWorkerMembersInjector extends FeatureComponent {
    void injectMembers(Object worker);

    @Override
    default void accept(Object worker) {
        injectMembers(worker);
    }
}
