/*
 * Injects an OpenRemoteIntentService from a WearComponentImpl by setting five fields, j through n.
 * The message sender and message listener registry come from providers, the main dispatcher and
 * capability manager from direct accessors, and the watch API from the watch pairing store
 * provider.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.MessageListenerRegistry;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.libraries.wear.companion.remoteintent.service.OpenRemoteIntentService;
import com.google.android.libraries.wear.companion.watch.WatchApi;
import remoteintent.RemoteIntentServiceInjector;

final class RemoteIntentMembersInjector implements RemoteIntentServiceInjector {
    private final WearComponentImpl component;
    private final RemoteIntentMembersInjector self;

    @Override
    public final void zza(Object obj) {
        OpenRemoteIntentService OpenIntentImpl = (OpenRemoteIntentService) obj;
        OpenIntentImpl.j = (MessageSender) WearComponentImpl.messageSenderProvider(this.component).get();
        OpenIntentImpl.k = (MessageListenerRegistry) WearComponentImpl.messageClientReceiverProvider(this.component).get();
        OpenIntentImpl.l = WearComponentImpl.mainDispatcher(this.component);
        OpenIntentImpl.m = WearComponentImpl.capabilityManager(this.component);
        // The value from getWatchPairingStore's provider is cast to WatchApi. If that cast fails,
        // fields j through m have already been assigned, and the service is left partly injected.
        OpenIntentImpl.n = (WatchApi) WearComponentImpl.getWatchPairingStore(this.component).get();
    }

    RemoteIntentMembersInjector(WearComponentImpl wearComponentImpl, RemoteIntentMembersInjectorMarker marker) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
