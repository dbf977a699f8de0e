// Stand-in for the Wear OS data layer of Google Play services (the watch link; the served
// play-services-wearable only talks to a Play services host that this machine lacks): one
// in-memory link shared by every client of this package. Its connected watches come from the
// system property wear.node (<id>:<name> or <id>:<name>@<bluetooth address>, or @<host:port> for
// an emulator reached over the network, comma separated),
// the capabilities they advertise from wear.capabilities (comma separated) and their data items
// from wear.data (<nodeId>:<path> with an optional ?key=value&key=value data map or #base64
// bytes, comma separated). The messages the watch sends come from wear.message (<nodeId>:<path>
// with the same data map or #base64 bytes, comma separated): each reaches the phone's listeners
// of its path once one of them listens (or, as a request, the request handler of its path
// prefix). What the watch sends on a channel comes from wear.channel (<nodeId>:<path>#<base64>,
// comma separated): each channel the phone opens to that watch on that
// path reads those bytes, then stays open until it is closed; more parts, separated by |, are
// what the watch sends after each write of the phone, one part a write. What the watch answers to the
// phone's requests comes from wear.reply (<nodeId>:<path> with a data map or #base64 bytes, comma
// separated): every request on that path gets that answer. What the phone writes is stored and
// read back, and registered listeners get the events. As the host does, the link also hands data and message
// events to the app's manifest-declared WearableListenerServices whose DATA_CHANGED /
// MESSAGE_RECEIVED intent filters take the event's wear:// uri, creating such a service on first
// need (one already running hears the event through its own listeners). No watch logic runs, so
// nothing else answers the phone's messages.
package com.google.android.gms.wearable;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class WearableLink {
    static final WearableLink INSTANCE = new WearableLink();

    final Node localNode = new NodeImpl("local", Build.MODEL, null);
    final List<Node> nodes = new ArrayList<>();
    final Set<String> watchCapabilities = new HashSet<>();
    final Map<String, ConnectionConfiguration> configs = new LinkedHashMap<>();
    final Map<Uri, DataItemImpl> dataItems = new LinkedHashMap<>();
    /** The watch's messages (wear.message) that no listener has heard yet. */
    final Map<Uri, byte[]> pendingMessages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** What the watch sends on each channel path (wear.channel), every time the phone opens it. */
    final Map<String, byte[]> channelData = new LinkedHashMap<>();
    /** What the watch sends on each channel path after each write of the phone, one part a write (wear.channel's later parts). */
    final Map<String, List<byte[]>> channelAnswers = new LinkedHashMap<>();
    /** What the watch answers to each request path (wear.reply), every time the phone asks. */
    final Map<Uri, byte[]> replies = new LinkedHashMap<>();
    /** The messages the phone sent to connected watches, in order (each one's uri names the watch and path). */
    final List<MessageEventImpl> sentMessages = new CopyOnWriteArrayList<>();
    /** What the phone sent (messages, requests) or put (data items) on the link, one line each, for the start command. */
    final List<String> sentLog = new CopyOnWriteArrayList<>();
    final List<Registration<DataClient.OnDataChangedListener>> dataListeners = new CopyOnWriteArrayList<>();
    final List<Registration<MessageClient.OnMessageReceivedListener>> messageListeners = new CopyOnWriteArrayList<>();
    final List<Registration<CapabilityClient.OnCapabilityChangedListener>> capabilityListeners = new CopyOnWriteArrayList<>();
    final List<NodeClient.OnConnectedNodesListener> nodeListeners = new CopyOnWriteArrayList<>();
    /** The WearableListenerServices between onCreate and onDestroy. */
    final List<WearableListenerService> runningServices = new CopyOnWriteArrayList<>();
    /** The app whose data and message clients were last asked for: its manifest's services hear the link. */
    volatile Application app;
    boolean cloudSyncOptedIn;
    boolean cloudSyncEnabled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextRequestId = 1;

    /** A listener with the uri and filter it asked for (a null uri matches everything). */
    static final class Registration<L> {
        final L listener;
        final Uri uri;
        final int filterType;

        Registration(L listener, Uri uri, int filterType) {
            this.listener = listener;
            this.uri = uri;
            this.filterType = filterType;
        }

        boolean matches(Uri candidate) {
            return uri == null || WearableLink.matches(uri, filterType, candidate);
        }
    }

    private WearableLink() {
        // <id>:<name>, or <id>:<name>@<bluetooth address> for a watch paired over that address.
        for (String entry : list(System.getProperty("wear.node"))) {
            int colon = entry.indexOf(':');
            String id = colon < 0 ? entry : entry.substring(0, colon);
            String name = colon < 0 ? entry : entry.substring(colon + 1);
            String address = null;
            int at = name.lastIndexOf('@');
            if (at >= 0) {
                address = name.substring(at + 1);
                name = name.substring(0, at);
            }
            NodeImpl node = new NodeImpl(id, name, address);
            nodes.add(node);
            // A watch at a Bluetooth address is paired; one at a network address (an emulator's
            // host:port) is reached once the phone puts a configuration for that address.
            if (address != null && android.bluetooth.BluetoothAdapter.checkBluetoothAddress(address)) {
                configs.put(name, new ConnectionConfiguration(name, address, 5, 1, true));
            }
        }
        watchCapabilities.addAll(list(System.getProperty("wear.capabilities")));
        // <nodeId>:<path>?<key>=<value>&... for a data map, or <nodeId>:<path>#<base64> for raw bytes.
        for (String entry : list(System.getProperty("wear.data"))) {
            Uri parsed = seedUri(entry);
            Uri uri = parsed.buildUpon().clearQuery().fragment(null).build();
            dataItems.put(uri, new DataItemImpl(uri, seedData(parsed), Collections.emptyMap()));
        }
        for (String entry : list(System.getProperty("wear.message"))) {
            Uri parsed = seedUri(entry);
            pendingMessages.put(parsed.buildUpon().clearQuery().fragment(null).build(), seedData(parsed));
        }
        for (String entry : list(System.getProperty("wear.channel"))) {
            String[] parts = entry.split("\\|");
            Uri parsed = seedUri(parts[0]);
            String path = parsed.buildUpon().fragment(null).build().toString();
            channelData.put(path, seedData(parsed));
            List<byte[]> answers = new ArrayList<>();
            for (int i = 1; i < parts.length; i++) {
                answers.add(Base64.decode(parts[i], Base64.DEFAULT));
            }
            channelAnswers.put(path, answers);
        }
        for (String entry : list(System.getProperty("wear.reply"))) {
            Uri parsed = seedUri(entry);
            replies.put(parsed.buildUpon().clearQuery().fragment(null).build(), seedData(parsed));
        }
    }

    private static Uri seedUri(String entry) {
        int colon = entry.indexOf(':');
        return Uri.parse("wear://" + entry.substring(0, colon) + entry.substring(colon + 1));
    }

    private static byte[] seedData(Uri parsed) {
        if (parsed.getFragment() != null) {
            return Base64.decode(parsed.getFragment(), Base64.DEFAULT);
        }
        DataMap map = new DataMap();
        for (String key : parsed.getQueryParameterNames()) {
            map.putSeedValue(key, parsed.getQueryParameter(key));
        }
        return map.toByteArray();
    }

    /** Hands the watch's messages that a new listener's filter takes to every listener of their path, once. */
    void deliverPendingMessages(Uri filter, int filterType) {
        if (filter == null) {
            return;
        }
        for (Uri uri : new ArrayList<>(pendingMessages.keySet())) {
            byte[] data = matches(filter, filterType, uri) ? pendingMessages.remove(uri) : null;
            if (data != null) {
                MessageEvent event = new MessageEventImpl(nextRequestId(), uri, data);
                post(() -> {
                    for (Registration<MessageClient.OnMessageReceivedListener> registration : messageListeners) {
                        if (registration.matches(uri)) {
                            registration.listener.onMessageReceived(event);
                        }
                    }
                });
                for (String service : idleServices("MESSAGE_RECEIVED", uri)) {
                    deliverToService(service, running -> running.onMessageReceived(event));
                }
            }
        }
    }

    private static List<String> list(String value) {
        List<String> result = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    result.add(part.trim());
                }
            }
        }
        return result;
    }

    static boolean matches(Uri query, int filterType, Uri candidate) {
        String host = query.getHost();
        if (host != null && !host.isEmpty() && !host.equals("*") && !host.equals(candidate.getHost())) {
            return false;
        }
        String path = query.getPath() == null ? "" : query.getPath();
        String candidatePath = candidate.getPath() == null ? "" : candidate.getPath();
        return filterType == DataClient.FILTER_PREFIX ? candidatePath.startsWith(path) : candidatePath.equals(path);
    }

    /** The watches on the link, less those whose stored configuration is disabled. */
    synchronized List<Node> connectedNodes() {
        List<Node> connected = new ArrayList<>();
        for (Node node : nodes) {
            boolean disabled = false;
            for (ConnectionConfiguration config : configs.values()) {
                disabled |= !config.isEnabled() && config.getAddress() != null && config.getAddress().equals(((NodeImpl) node).address);
            }
            if (!disabled) {
                connected.add(node);
            }
        }
        return connected;
    }

    /** The connected watch paired over a Bluetooth address, if any. */
    Node nodeAt(String address) {
        for (Node node : nodes) {
            if (address != null && address.equals(((NodeImpl) node).address)) {
                return node;
            }
        }
        return null;
    }

    boolean isConnected(String nodeId) {
        return node(nodeId) != null;
    }

    Node node(String nodeId) {
        for (Node node : nodes) {
            if (node.getId().equals(nodeId)) {
                return node;
            }
        }
        return null;
    }

    void log(String kind, Uri uri, byte[] data) {
        sentLog.add(kind + " " + uri + " (" + (data == null ? 0 : data.length) + " bytes)");
    }

    synchronized int nextRequestId() {
        return nextRequestId++;
    }

    void post(Runnable event) {
        mainHandler.post(event);
    }

    /** Stores under the link's lock, then tells the listeners outside it (creating a service may wait for the app). */
    DataItem put(PutDataRequest request) {
        Uri uri = request.getUri();
        if (uri.getHost() == null || uri.getHost().isEmpty()) {
            uri = uri.buildUpon().authority(localNode.getId()).build();
        }
        Map<String, DataItemAsset> assets = new LinkedHashMap<>();
        for (Map.Entry<String, Asset> asset : request.getAssets().entrySet()) {
            assets.put(asset.getKey(), new DataItemAssetImpl(asset.getValue()));
        }
        DataItemImpl item = new DataItemImpl(uri, request.getData(), assets);
        synchronized (this) {
            dataItems.put(uri, item);
        }
        log("data item", uri, request.getData());
        dispatchData(Collections.singletonList(new DataEventImpl(DataEvent.TYPE_CHANGED, item)));
        return item;
    }

    synchronized List<DataItem> find(Uri uri, int filterType) {
        List<DataItem> found = new ArrayList<>();
        for (DataItemImpl item : dataItems.values()) {
            if (matches(uri, filterType, item.getUri())) {
                found.add(item);
            }
        }
        return found;
    }

    int delete(Uri uri, int filterType) {
        List<DataEvent> events = new ArrayList<>();
        synchronized (this) {
            for (DataItem item : find(uri, filterType)) {
                dataItems.remove(item.getUri());
                events.add(new DataEventImpl(DataEvent.TYPE_DELETED, item));
            }
        }
        dispatchData(events);
        return events.size();
    }

    void dispatchData(List<DataEvent> events) {
        Map<String, List<DataEvent>> serviceEvents = new LinkedHashMap<>();
        for (DataEvent event : events) {
            for (String service : idleServices("DATA_CHANGED", event.getDataItem().getUri())) {
                serviceEvents.computeIfAbsent(service, name -> new ArrayList<>()).add(event);
            }
        }
        serviceEvents.forEach((service, matching) ->
                deliverToService(service, running -> running.onDataChanged(new DataEventBuffer(matching))));
        for (Registration<DataClient.OnDataChangedListener> registration : dataListeners) {
            List<DataEvent> matching = new ArrayList<>();
            for (DataEvent event : events) {
                if (registration.matches(event.getDataItem().getUri())) {
                    matching.add(event);
                }
            }
            if (!matching.isEmpty()) {
                post(() -> registration.listener.onDataChanged(new DataEventBuffer(matching)));
            }
        }
    }

    /** The app's manifest services for a com.google.android.gms.wearable action and uri that do not run yet. */
    private List<String> idleServices(String action, Uri uri) {
        Application app = this.app;
        List<String> idle = new ArrayList<>();
        Intent intent = new Intent("com.google.android.gms.wearable." + action, uri);
        for (ResolveInfo info : app == null ? Collections.<ResolveInfo>emptyList()
                : app.getPackageManager().queryIntentServices(intent.setPackage(app.getPackageName()), 0)) {
            if (runningService(app, info.serviceInfo.name) == null) {
                idle.add(info.serviceInfo.name);
            }
        }
        return idle;
    }

    private WearableListenerService runningService(Application app, String name) {
        for (WearableListenerService service : runningServices) {
            if (service.getClass().getName().equals(name) && service.getApplication() == app) {
                return service;
            }
        }
        return null;
    }

    /** On the main thread, creates the service as the host binds it (unless it runs by then) and hands it an event. */
    private void deliverToService(String name, Consumer<WearableListenerService> event) {
        Application app = this.app;
        post(() -> {
            WearableListenerService service = runningService(app, name);
            if (service == null) {
                try {
                    service = (WearableListenerService) Class.forName(name).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + name, e);
                }
                service.attach(app.getBaseContext(), ActivityThread.currentActivityThread(), name, null, app, null);
                try {
                    service.onCreate();
                } catch (RuntimeException e) {
                    // A service that cannot start (an app without its graph) hears nothing.
                    service.onDestroy();
                    android.util.Log.e("WearableLink", "Cannot start " + name, e);
                    return;
                }
            }
            event.accept(service);
        });
    }

    CapabilityInfo capability(String name) {
        Set<Node> capable = new HashSet<>();
        if (watchCapabilities.contains(name)) {
            capable.addAll(nodes);
        }
        return new CapabilityInfoImpl(name, capable);
    }

    /** A watch connected on the link, or a failed task as for a node that is not there. */
    <T> Task<T> toConnected(String nodeId, T result) {
        return isConnected(nodeId) ? Tasks.forResult(result) : notConnected();
    }

    static void attach(Context context) {
        if (context.getApplicationContext() instanceof Application) {
            INSTANCE.app = (Application) context.getApplicationContext();
        }
    }

    static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiException(new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED)));
    }

    static final class MessageEventImpl implements MessageEvent {
        private final int requestId;
        final Uri uri;
        private final byte[] data;

        MessageEventImpl(int requestId, Uri uri, byte[] data) {
            this.requestId = requestId;
            this.uri = uri;
            this.data = data;
        }

        @Override
        public int getRequestId() {
            return requestId;
        }

        @Override
        public String getPath() {
            return uri.getPath();
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public String getSourceNodeId() {
            return uri.getHost();
        }

        @Override
        public String toString() {
            return "MessageEvent[" + uri + "]";
        }
    }

    static final class NodeImpl implements Node {
        private final String id;
        private final String displayName;
        final String address;

        NodeImpl(String id, String displayName, String address) {
            this.id = id;
            this.displayName = displayName;
            this.address = address;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public boolean isNearby() {
            return true;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof NodeImpl && ((NodeImpl) other).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Node{" + displayName + ", id=" + id + "}";
        }
    }

    static final class CapabilityInfoImpl implements CapabilityInfo {
        private final String name;
        private final Set<Node> nodes;

        CapabilityInfoImpl(String name, Set<Node> nodes) {
            this.name = name;
            this.nodes = nodes;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Set<Node> getNodes() {
            return nodes;
        }
    }

    static final class DataItemImpl implements DataItem {
        private final Uri uri;
        private final byte[] data;
        private final Map<String, DataItemAsset> assets;

        DataItemImpl(Uri uri, byte[] data, Map<String, DataItemAsset> assets) {
            this.uri = uri;
            this.data = data;
            this.assets = assets;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public Map<String, DataItemAsset> getAssets() {
            return assets;
        }

        @Override
        public DataItem freeze() {
            return this;
        }

        @Override
        public String toString() {
            return "DataItem{" + uri + ", " + (data == null ? 0 : data.length) + " bytes, assets=" + assets.keySet() + "}";
        }
    }

    static final class DataEventImpl implements DataEvent {
        private final int type;
        private final DataItem dataItem;

        DataEventImpl(int type, DataItem dataItem) {
            this.type = type;
            this.dataItem = dataItem;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public DataItem getDataItem() {
            return dataItem;
        }

        @Override
        public DataEvent freeze() {
            return this;
        }
    }

    static final class DataItemAssetImpl implements DataItemAsset {
        final Asset asset;

        DataItemAssetImpl(Asset asset) {
            this.asset = asset;
        }

        @Override
        public String getId() {
            return asset.getDigest();
        }

        @Override
        public DataItemAsset freeze() {
            return this;
        }
    }
}
