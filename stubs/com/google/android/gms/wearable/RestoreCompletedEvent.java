// Stand-in for the Wear OS data layer (see WearableLink): a watch whose restore completed.
package com.google.android.gms.wearable;

public final class RestoreCompletedEvent {
    private final String nodeId;

    RestoreCompletedEvent(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }
}
