/*
 * TimeSyncReceiverProvider whose get returns a new TimeSyncReceiverInjector2 bound to the
 * WearComponentImpl on each call, passing null for its module argument.
 */
package app.di;

import app.timesync.TimeSyncReceiverMembersInjector;
import app.timesync.TimeSyncReceiverProvider;

final class RdProviderFactory implements TimeSyncReceiverProvider {

    private final WearComponentImpl component;

    RdProviderFactory(WearComponentImpl wearComponentImpl, EmptyModuleNd emptyModuleNd) {
        this.component = wearComponentImpl;
    }

    @Override
    public final TimeSyncReceiverMembersInjector get() {
        return new TimeSyncReceiverInjector2(component,null);
    }
}
