/*
 * Process-wide event pool for download events, created lazily and thread-safely through the holder
 * class on the first getInstance call.
 */
package app.download;

import eventpool.EventPool;

public class DownloadEventBus extends EventPool {

    public static DownloadEventBus getInstance() {
        return Holder.instance;
    }

    private DownloadEventBus() {
    }

    private static class Holder {
        private static final DownloadEventBus instance = new DownloadEventBus();
    }
}
