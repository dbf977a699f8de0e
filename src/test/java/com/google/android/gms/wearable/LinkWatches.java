package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Test helper: a watch on the stand-in link after the link has started (as wear.node and wear.data give it). */
public final class LinkWatches {
    private LinkWatches() {
    }

    /** Connects a watch that advertises the capability and holds one data item. */
    public static void connect(String nodeId, String capability, String path, byte[] data) {
        WearableLink link = WearableLink.INSTANCE;
        link.nodes.add(new WearableLink.NodeImpl(nodeId, nodeId, null));
        link.watchCapabilities.add(capability);
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        link.dataItems.put(uri, new WearableLink.DataItemImpl(uri, data, Collections.emptyMap()));
    }

    /** Connects a watch paired over Bluetooth at [address], with its stored connection configuration (as wear.node gives it). */
    public static void pair(String nodeId, String name, String address) {
        WearableLink link = WearableLink.INSTANCE;
        link.nodes.add(new WearableLink.NodeImpl(nodeId, name, address));
        link.configs.put(name, new ConnectionConfiguration(name, address, 5, 1, true));
    }

    /** A watch at a network [address] (an emulator's host:port, as wear.node gives it): reached once the phone puts a configuration for that address. */
    public static void reachable(String nodeId, String name, String address) {
        WearableLink.INSTANCE.nodes.add(new WearableLink.NodeImpl(nodeId, name, address));
    }

    /** What the watch sends on each channel the phone opens to it at [path] (as wear.channel gives it); null takes it away. */
    public static void channel(String nodeId, String path, byte[] data) {
        if (data == null) {
            WearableLink.INSTANCE.channelData.remove("wear://" + nodeId + path);
        } else {
            WearableLink.INSTANCE.channelData.put("wear://" + nodeId + path, data);
        }
    }

    /** What the watch answers to the phone's requests at [path] (as wear.reply gives it); null takes it away. */
    public static void reply(String nodeId, String path, byte[] data) {
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        if (data == null) {
            WearableLink.INSTANCE.replies.remove(uri);
        } else {
            WearableLink.INSTANCE.replies.put(uri, data);
        }
    }

    /** A message the watch sends on [path] once the phone listens or serves there (as wear.message gives it). */
    public static void message(String nodeId, String path, byte[] data) {
        WearableLink.INSTANCE.pendingMessages.put(new Uri.Builder().scheme("wear").authority(nodeId).path(path).build(), data);
    }

    /** Takes a paired watch and its configurations (also those that setup stored for its address) off the link again. */
    public static void unpair(String nodeId, String name, String address) {
        WearableLink link = WearableLink.INSTANCE;
        link.nodes.remove(new WearableLink.NodeImpl(nodeId, name, address));
        link.configs.remove(name);
        link.configs.values().removeIf(config -> address.equals(config.getAddress()));
    }

    /** Adds or changes a data item that the watch publishes, and tells the phone's listeners as the link does. */
    public static void publish(String nodeId, String path, byte[] data) {
        publish(nodeId, path, data, Collections.emptyMap());
    }

    /** As {@link #publish(String, String, byte[])}, for an item that carries assets. */
    public static void publish(String nodeId, String path, byte[] data, Map<String, Asset> assets) {
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        Map<String, DataItemAsset> itemAssets = new HashMap<>();
        assets.forEach((key, asset) -> itemAssets.put(key, new WearableLink.DataItemAssetImpl(asset)));
        WearableLink.DataItemImpl item = new WearableLink.DataItemImpl(uri, data, itemAssets);
        WearableLink.INSTANCE.dataItems.put(uri, item);
        WearableLink.INSTANCE.dispatchData(Collections.singletonList(new WearableLink.DataEventImpl(DataEvent.TYPE_CHANGED, item)));
    }

    /** Takes the watch, its capability and its data items off the link again. */
    public static void disconnect(String nodeId, String capability) {
        WearableLink link = WearableLink.INSTANCE;
        link.nodes.remove(new WearableLink.NodeImpl(nodeId, nodeId, null));
        link.watchCapabilities.remove(capability);
        link.dataItems.keySet().removeIf(uri -> nodeId.equals(uri.getHost()));
    }

    /** The data of the item that the phone itself wrote at [path], or null. */
    public static byte[] phoneItem(String path) {
        WearableLink link = WearableLink.INSTANCE;
        Uri uri = new Uri.Builder().scheme("wear").authority(link.localNode.getId()).path(path).build();
        WearableLink.DataItemImpl item = link.dataItems.get(uri);
        return item == null ? null : item.getData();
    }

    /** Delivers a message from the watch to the phone's listeners of its path, as the link hands it on. */
    public static void send(String nodeId, String path, byte[] data) {
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        MessageEvent event = new MessageEvent() {
            @Override public int getRequestId() { return 1; }
            @Override public String getPath() { return path; }
            @Override public String getSourceNodeId() { return nodeId; }
            @Override public byte[] getData() { return data; }
        };
        for (WearableLink.Registration<MessageClient.OnMessageReceivedListener> registration : WearableLink.INSTANCE.messageListeners) {
            if (registration.matches(uri)) {
                registration.listener.onMessageReceived(event);
            }
        }
    }

    /** Connects a watch that advertises [capability] and tells the phone's listeners of that capability. */
    public static void advertise(String nodeId, String capability) {
        WearableLink link = WearableLink.INSTANCE;
        link.nodes.add(new WearableLink.NodeImpl(nodeId, nodeId, null));
        link.watchCapabilities.add(capability);
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(capability).build();
        for (WearableLink.Registration<CapabilityClient.OnCapabilityChangedListener> registration : link.capabilityListeners) {
            if (registration.matches(uri)) {
                registration.listener.onCapabilityChanged(link.capability(capability));
            }
        }
    }

    /** What the phone sent or put on the link so far, one line each: kind, uri (watch and path) and size. */
    public static java.util.List<String> phoneSent() {
        return WearableLink.INSTANCE.sentLog;
    }

    /** The data of the last message (or request) the phone sent to the watch at [path], or null. */
    public static byte[] lastSent(String nodeId, String path) {
        byte[] data = null;
        for (WearableLink.MessageEventImpl message : WearableLink.INSTANCE.sentMessages) {
            if (nodeId.equals(message.uri.getHost()) && path.equals(message.getPath())) {
                data = message.getData();
            }
        }
        return data;
    }
}
