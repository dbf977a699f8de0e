/*
 * Gives a PairedWatchesBroadcastReceiver its watch API and main coroutine dispatcher from
 * AppComponent when accept is called.
 */
package app.di;

import app.companion.watch.PairedWatchesInjector;
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;

final class PairedWatchesReceiverInjector implements PairedWatchesInjector {
    private final PairedWatchesReceiverInjector self = this;
    private final AppComponent appComponent;

    PairedWatchesReceiverInjector(AppComponent appComponent, Marker3 marker3) {
        this.appComponent = appComponent;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a PairedWatchesBroadcastReceiver; otherwise ClassCastException is thrown
        // before either field is set.
        PairedWatchesBroadcastReceiver pairedWatchesBroadcastReceiver = (PairedWatchesBroadcastReceiver) obj;
        // The component's watch API is a WatchApiImpl.
        pairedWatchesBroadcastReceiver.watchApi = (WatchApiImpl) this.appComponent.getWatchApi();
        // Assigned after watchApi, so a failing WatchApiImpl cast above leaves this field unset.
        pairedWatchesBroadcastReceiver.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.appComponent);
    }
}
