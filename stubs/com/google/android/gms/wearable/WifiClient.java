// Stand-in for the Wear OS data layer (see WearableLink): hands the phone's Wi-Fi credentials to
// connected watches; it succeeds for a watch on the link and fails for any other.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class WifiClient {
    private final WearableLink link = WearableLink.INSTANCE;

    WifiClient() {
    }

    public Task<Void> syncWifiCredentials() {
        return link.nodes.isEmpty() ? WearableLink.notConnected() : Tasks.forResult(null);
    }

    public Task<Void> syncConnectedWifiCredential(String nodeId) {
        return link.toConnected(nodeId, null);
    }

    public Task<Void> syncWifiCredential(String nodeId, String ssid) {
        return link.toConnected(nodeId, null);
    }
}
