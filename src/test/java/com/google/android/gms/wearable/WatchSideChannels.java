package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.channels.Channels;
import java.nio.channels.Pipe;

/**
 * Test helper: a channel client of the stand-in link whose channel the test plays the watch's side
 * of: what the phone writes is read from {@link #fromPhone}, what the test writes to
 * {@link #toPhone} the phone reads.
 */
public final class WatchSideChannels extends ChannelClient {
    public final InputStream fromPhone;
    public final OutputStream toPhone;
    private final InputStream phoneInput;
    private final OutputStream phoneOutput;

    public WatchSideChannels() {
        try {
            Pipe toWatch = Pipe.open();
            Pipe fromWatch = Pipe.open();
            phoneOutput = Channels.newOutputStream(toWatch.sink());
            fromPhone = Channels.newInputStream(toWatch.source());
            toPhone = Channels.newOutputStream(fromWatch.sink());
            phoneInput = Channels.newInputStream(fromWatch.source());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Task<InputStream> getInputStream(Channel channel) {
        return Tasks.forResult(phoneInput);
    }

    @Override
    public Task<OutputStream> getOutputStream(Channel channel) {
        return Tasks.forResult(phoneOutput);
    }
}
