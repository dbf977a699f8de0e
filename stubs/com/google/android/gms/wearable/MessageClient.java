// Stand-in for the Wear OS data layer (see WearableLink): sends messages to the connected watches
// of the in-memory link (no watch logic runs: only a request whose answer the tester gave in
// wear.reply is answered) and registers the phone's message listeners and request handlers (the
// watch's messages given in wear.message reach them).
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
    private final WearableLink link = WearableLink.INSTANCE;

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    public interface RpcService {
        Task<byte[]> onRequest(String nodeId, String path, byte[] request);
    }

    MessageClient() {
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        int requestId = link.nextRequestId();
        if (link.isConnected(nodeId)) {
            Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
            link.sentMessages.add(new WearableLink.MessageEventImpl(requestId, uri, data));
            link.log("message", uri, data);
        }
        return link.toConnected(nodeId, requestId);
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data, MessageOptions options) {
        return sendMessage(nodeId, path, data);
    }

    /**
     * The watch side computes no replies here: a request to a connected watch gets the answer given
     * for its path (wear.reply), else it times out (either way it is kept among the sent messages).
     */
    public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) {
        if (!link.isConnected(nodeId)) {
            return WearableLink.notConnected();
        }
        Uri uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        link.sentMessages.add(new WearableLink.MessageEventImpl(link.nextRequestId(), uri, data));
        link.log("request", uri, data);
        byte[] reply = link.replies.get(uri);
        if (reply != null) {
            return Tasks.forResult(reply);
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.TIMEOUT, "No reply from " + nodeId)));
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        link.messageListeners.add(new WearableLink.Registration<>(listener, null, DataClient.FILTER_LITERAL));
        return Tasks.forResult(null);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filterType) {
        link.messageListeners.add(new WearableLink.Registration<>(listener, uri, filterType));
        link.deliverPendingMessages(uri, filterType);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(link.messageListeners.removeIf(registration -> registration.listener == listener));
    }

    /** The watch's messages (wear.message) on the path prefix reach the handler once, as its requests. */
    public Task<Void> addRpcService(RpcService service, String pathPrefix) {
        Uri filter = new Uri.Builder().scheme("wear").path(pathPrefix).build();
        for (Uri uri : new java.util.ArrayList<>(link.pendingMessages.keySet())) {
            byte[] data = WearableLink.matches(filter, DataClient.FILTER_PREFIX, uri) ? link.pendingMessages.remove(uri) : null;
            if (data != null) {
                link.post(() -> service.onRequest(uri.getHost(), uri.getPath(), data));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeRpcService(RpcService service) {
        return Tasks.forResult(true);
    }
}
