package app.di;

import app.watch.PairedWatchesReceiverInjection;

import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver;
import com.google.android.libraries.wear.companion.watch.impl.i0_2;

final class PairedWatchesReceiverInjector implements PairedWatchesReceiverInjection {
    private final PairedWatchesReceiverInjector self = this;
    private final AppComponent appComponent;

    PairedWatchesReceiverInjector(AppComponent appComponent, Marker3 marker3) {
        this.appComponent = appComponent;
    }

    /**
     * obj must be a PairedWatchesBroadcastReceiver, or the cast fails before any field is set.
     */
    @Override
    public final void zza(Object obj) {
        PairedWatchesBroadcastReceiver pairedWatchesBroadcastReceiver = (PairedWatchesBroadcastReceiver) obj;
        // WatchApiInjector casts the same watch API provider result to WatchApi, so that object
        // must be both an i0_2 and a WatchApi.
        pairedWatchesBroadcastReceiver.a = (i0_2) AppComponent.getWatchApiProvider(this.appComponent).get();
        pairedWatchesBroadcastReceiver.b = AppComponent.getMainCoroutineDispatcher(this.appComponent);
    }
}
