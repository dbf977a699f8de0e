package app.di;

import dagger.internal.Provider;

/**
 * Despite its name, get() returns a new StatusReceiverMembersInjector on each call. It is built
 * from WearComponentImpl.getSelf of the stored component and a null argument.
 */
final class ContextProviderF implements Provider {
    final WearComponentImpl appComponent;

    ContextProviderF(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final Object get() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new StatusReceiverMembersInjector(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
