package com.torsazo.companion.wear;

import android.content.Context;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.torsazo.android.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The watches connected on the data layer, read from the node client, and the listeners told of
 * each change. The current node is the first one connected.
 */
public final class WearPairingPool {
    public enum ConnectionState { Connected, Disconnected }

    public interface NodeStatusListener {
        void onWearNodeStatusChanged(List<WearNode> nodes, String curNodeId);
    }

    private static final WearPairingPool INSTANCE = new WearPairingPool();

    private final List<WearNode> nodes = new ArrayList<>();
    private final List<NodeStatusListener> listeners = new ArrayList<>();
    private boolean subscribed;

    public static WearPairingPool getInstance() {
        return INSTANCE;
    }

    public synchronized List<WearNode> getNodes() {
        return new ArrayList<>(nodes);
    }

    /**
     * Adds the listener and reads the connected nodes again, so it hears the current state; the
     * first call also subscribes the pool, for the process, to the node client's connection changes.
     */
    public void addListener(NodeStatusListener listener) {
        Context context = CommonUtils.getAppContext();
        boolean subscribe;
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            subscribe = context != null && !subscribed;
            subscribed |= subscribe;
        }
        if (context != null) {
            if (subscribe) {
                Wearable.getNodeClient(context).addConnectedNodesListener(this::update);
            }
            Wearable.getNodeClient(context).getConnectedNodes().addOnSuccessListener(this::update);
        }
    }

    public synchronized void removeListener(NodeStatusListener listener) {
        listeners.remove(listener);
    }

    private void update(List<Node> connected) {
        List<NodeStatusListener> targets;
        List<WearNode> current;
        synchronized (this) {
            nodes.clear();
            for (Node node : connected) {
                WearNode wearNode = new WearNode();
                wearNode.nodeId = node.getId();
                wearNode.nodeName = node.getDisplayName();
                wearNode.deviceId = node.getId();
                wearNode.connectionState = ConnectionState.Connected;
                nodes.add(wearNode);
            }
            targets = new ArrayList<>(listeners);
            current = new ArrayList<>(nodes);
        }
        String curNodeId = current.isEmpty() ? "" : current.get(0).nodeId;
        for (NodeStatusListener listener : targets) {
            listener.onWearNodeStatusChanged(current, curNodeId);
        }
    }
}
