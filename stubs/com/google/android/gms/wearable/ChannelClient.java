// Stand-in for the Wear OS data layer (see WearableLink): byte streams to a connected watch. No
// watch logic runs on the link, so what the phone writes is taken and dropped; reading gives what
// the tester had the watch send on that path (wear.channel), then waits until the stream is
// closed, or, with nothing given, meets the end of the stream at once; a closed channel is
// reported to the registered callbacks.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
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
        byte[] sent = link.channelData.get("wear://" + channel.getNodeId() + channel.getPath());
        if (sent == null) {
            return Tasks.forResult(new ByteArrayInputStream(new byte[0]));
        }
        CountDownLatch closed = new CountDownLatch(1);
        return Tasks.forResult(new InputStream() {
            private final ByteArrayInputStream watch = new ByteArrayInputStream(sent);

            @Override
            public int read() throws InterruptedIOException {
                int next = watch.read();
                if (next >= 0) {
                    return next;
                }
                try {
                    closed.await();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                return -1;
            }

            @Override
            public void close() {
                closed.countDown();
            }
        });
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
