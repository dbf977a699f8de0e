/*
 * Fills a PairedWatchesBroadcastReceiver's watchApi and mainCoroutineDispatcher from the
 * WearComponentImpl captured at construction.
 */
package app.di;

import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;
import watch.PairedWatchesReceiverMembersInjector;

final class PairedWatchesReceiverInjector2 implements PairedWatchesReceiverMembersInjector {

    private final PairedWatchesReceiverInjector2 self = this;

    private final WearComponentImpl component;

    PairedWatchesReceiverInjector2(WearComponentImpl wearComponentImpl, EmptyModuleNb emptyModuleNb) {
        this.component = wearComponentImpl;
    }

    @Override
    public final void injectMembers(Object object) {
        PairedWatchesBroadcastReceiver pairedWatchesBroadcastReceiver = (PairedWatchesBroadcastReceiver) object;

        // The watch API provider result is cast to WatchApiImpl; if the cast fails,
        // ClassCastException is thrown and the dispatcher is not assigned.
        pairedWatchesBroadcastReceiver.watchApi = (WatchApiImpl) WearComponentImpl.getWatchApiImpl(component).get();
        pairedWatchesBroadcastReceiver.mainCoroutineDispatcher = WearComponentImpl.getMainCoroutineDispatcher(component);
    }
}
