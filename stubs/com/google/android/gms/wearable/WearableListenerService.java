// Stand-in for the Wear OS data layer (see WearableLink): a service that hears the link's events
// while it runs (from onCreate to onDestroy); the link creates the app's manifest-declared ones
// on first need.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    private final WearableLink link = WearableLink.INSTANCE;
    // Events posted before the service stopped (or failed to start) are not handed to it.
    private final DataClient.OnDataChangedListener dataListener = events -> {
        if (link.runningServices.contains(this)) onDataChanged(events);
    };
    private final MessageClient.OnMessageReceivedListener messageListener = event -> {
        if (link.runningServices.contains(this)) onMessageReceived(event);
    };
    private final CapabilityClient.OnCapabilityChangedListener capabilityListener = info -> {
        if (link.runningServices.contains(this)) onCapabilityChanged(info);
    };

    @Override
    public void onCreate() {
        super.onCreate();
        link.runningServices.add(this);
        new DataClient().addListener(dataListener);
        new MessageClient().addListener(messageListener);
        link.capabilityListeners.add(new WearableLink.Registration<>(capabilityListener, null, CapabilityClient.FILTER_LITERAL));
    }

    @Override
    public void onDestroy() {
        new DataClient().removeListener(dataListener);
        new MessageClient().removeListener(messageListener);
        new CapabilityClient().removeListener(capabilityListener);
        link.runningServices.remove(this);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    }

    /** No watch moves to this phone over the link, so this is never called. */
    public void onNodeMigrated(String nodeId, DataItemBuffer archive) {
    }
}
