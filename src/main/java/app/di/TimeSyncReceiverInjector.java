/*
 * Sets a TimeSyncBroadcastReceiver's timeSyncManager from the AppComponent's session handler
 * provider, acting as a TimeSyncReceiverMembersInjector.
 */
package app.di;

import app.timesync.TimeSyncReceiverMembersInjector;
import com.google.android.gms.internal.wear_companion.TimeSyncManager;
import com.google.android.libraries.wear.companion.timesync.impl.TimeSyncBroadcastReceiver;

final class TimeSyncReceiverInjector implements TimeSyncReceiverMembersInjector {

   private final TimeSyncReceiverInjector self = this;

    private final AppComponent component;


    TimeSyncReceiverInjector(AppComponent appComponent, EmptyModuleM5 emptyModuleM5) {

        this.component = appComponent;
    }

    @Override
    public final void injectMembers(Object object) {
        // A non-TimeSyncBroadcastReceiver argument throws ClassCastException, and the receiver's
        // field stays as it was.
        TimeSyncBroadcastReceiver timeSyncBroadcastReceiver = (TimeSyncBroadcastReceiver) object;

        timeSyncBroadcastReceiver.timeSyncManager = AppComponent.getSessionHandler(component).get();
    }
}
