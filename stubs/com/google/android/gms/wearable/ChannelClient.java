// Stand-in for the Wear OS data layer (see WearableLink): byte streams to a connected watch. No
// watch logic runs on the link, so what the phone writes is logged and dropped; reading gives what
// the tester had the watch send on that path (wear.channel), each later part once the phone has
// written once more, then waits until the stream is
// closed, or, with nothing given, meets the end of the stream at once; a closed channel is
// reported to the registered callbacks.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class ChannelClient {
    private static final List<ChannelCallback> callbacks = new CopyOnWriteArrayList<>();
    /** The watch's parts that each open channel has made readable and the phone has not read yet. */
    private static final Map<Channel, BlockingQueue<byte[]>> readable = new ConcurrentHashMap<>();
    private static final byte[] CLOSED = new byte[0];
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
        BlockingQueue<byte[]> parts = readable(channel);
        return Tasks.forResult(new InputStream() {
            private ByteArrayInputStream watch = new ByteArrayInputStream(sent);

            @Override
            public int read() throws InterruptedIOException {
                int next;
                while ((next = watch.read()) < 0) {
                    try {
                        byte[] part = parts.take();
                        if (part == CLOSED) {
                            parts.add(CLOSED);
                            return -1;
                        }
                        watch = new ByteArrayInputStream(part);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                return next;
            }

            @Override
            public void close() {
                parts.add(CLOSED);
            }
        });
    }

    public Task<OutputStream> getOutputStream(Channel channel) {
        Uri uri = Uri.parse("wear://" + channel.getNodeId() + channel.getPath());
        Iterator<byte[]> answers = link.channelAnswers.getOrDefault(uri.toString(), Collections.emptyList()).iterator();
        BlockingQueue<byte[]> parts = readable(channel);
        return Tasks.forResult(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                link.log("channel write", uri, Arrays.copyOfRange(b, off, off + len));
                if (answers.hasNext()) {
                    parts.add(answers.next());
                }
            }
        });
    }

    private static BlockingQueue<byte[]> readable(Channel channel) {
        return readable.computeIfAbsent(channel, unused -> new LinkedBlockingQueue<>());
    }

    public Task<Void> close(Channel channel) {
        readable.remove(channel);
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
