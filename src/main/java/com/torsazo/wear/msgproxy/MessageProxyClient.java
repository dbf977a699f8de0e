package com.torsazo.wear.msgproxy;

import android.content.Context;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;

/**
 * Sends messages to the watch over the wearable data layer: to one watch by its node id, or to
 * every connected watch. Sending is asynchronous and failures are only logged.
 */
public final class MessageProxyClient {

    private static final String TAG = "MessageProxyClient";
    private static final byte[] EMPTY = new byte[0];
    private static volatile MessageProxyClient instance;

    private final Context context;

    private MessageProxyClient(Context context) {
        this.context = context;
    }

    public static MessageProxyClient getInstance() {
        if (instance == null) {
            synchronized (MessageProxyClient.class) {
                if (instance == null) {
                    instance = new MessageProxyClient(CommonUtils.getAppContext());
                }
            }
        }
        return instance;
    }

    public void sendMessage(String path) {
        sendMessage(path, EMPTY);
    }

    public void sendMessage(String path, byte[] data) {
        Wearable.getNodeClient(context).getConnectedNodes()
                .addOnSuccessListener(nodes -> {
                    if (nodes.isEmpty()) {
                        Logger.warn(TAG, "no connected watch for %s", path);
                    }
                    for (Node node : nodes) {
                        sendMessage(node.getId(), path, data);
                    }
                })
                .addOnFailureListener(e -> Logger.warn(TAG, e, "connected nodes"));
    }

    public void sendMessage(String nodeId, String path, byte[] data) {
        MessageClient client = Wearable.getMessageClient(context);
        client.sendMessage(nodeId, path, data == null ? EMPTY : data)
                .addOnSuccessListener(id -> Logger.debug(TAG, "sent %s to %s", path, nodeId))
                .addOnFailureListener(e -> Logger.warn(TAG, e, "send " + path + " to " + nodeId));
    }
}
