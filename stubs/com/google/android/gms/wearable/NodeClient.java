// Stand-in for the Wear OS data layer (see WearableLink): the phone's own node and the watches
// connected on the in-memory link; a listener hears the connected watches when it registers.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    private final WearableLink link = WearableLink.INSTANCE;

    public interface OnConnectedNodesListener {
        void onConnectedNodes(List<Node> nodes);
    }

    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(link.connectedNodes());
    }

    public Task<Node> getLocalNode() {
        return Tasks.forResult(link.localNode);
    }

    public Task<Void> addConnectedNodesListener(OnConnectedNodesListener listener) {
        link.nodeListeners.add(listener);
        List<Node> nodes = link.connectedNodes();
        link.post(() -> listener.onConnectedNodes(nodes));
        return Tasks.forResult(null);
    }

    /** Every watch on this link is reached over Bluetooth, never over a metered network. */
    public Task<Boolean> isNodeActiveNetworkMetered(String nodeId) {
        return link.toConnected(nodeId, false);
    }

    public Task<Boolean> removeConnectedNodesListener(OnConnectedNodesListener listener) {
        return Tasks.forResult(link.nodeListeners.remove(listener));
    }
}
