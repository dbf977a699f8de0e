// Stand-in for the Wear OS data layer (see WearableLink): byte streams to a connected watch. No
// watch logic runs on the link, so what the phone writes is taken and dropped, reading meets the
// end of the stream at once, and a closed channel is reported to the registered callbacks.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelClient {
    private static final List<ChannelCallback> callbacks = new CopyOnWriteArrayList<>();
    private final WearableLink link = WearableLink.INSTANCE;

    public interface Channel {
        String getNodeId();

        String getPath();
    }

    public abstract static class ChannelCallback {
        public static final int CLOSE_REASON_LOCAL_CLOSE = 3;

        public void onChannelOpened(Channel channel) {
        }

        public void onChannelClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
        }

        public void onInputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
        }

        public void onOutputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
        }
    }

    ChannelClient() {
    }

    public Task<Channel> openChannel(String nodeId, String path) {
        return link.toConnected(nodeId, new Channel() {
            @Override
            public String getNodeId() {
                return nodeId;
            }

            @Override
            public String getPath() {
                return path;
            }
        });
    }

    public Task<InputStream> getInputStream(Channel channel) {
        return Tasks.forResult(new ByteArrayInputStream(new byte[0]));
    }

    public Task<OutputStream> getOutputStream(Channel channel) {
        return Tasks.forResult(OutputStream.nullOutputStream());
    }

    public Task<Void> close(Channel channel) {
        for (ChannelCallback callback : callbacks) {
            link.post(() -> callback.onChannelClosed(channel, ChannelCallback.CLOSE_REASON_LOCAL_CLOSE, 0));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> registerChannelCallback(ChannelCallback callback) {
        callbacks.add(callback);
        return Tasks.forResult(null);
    }

    public Task<Boolean> unregisterChannelCallback(ChannelCallback callback) {
        return Tasks.forResult(callbacks.remove(callback));
    }
}
