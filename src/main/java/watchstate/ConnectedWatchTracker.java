package watchstate;

/** Remembers the watch that last connected in this process. */
public final class ConnectedWatchTracker {
    public static final ConnectedWatchTracker INSTANCE = new ConnectedWatchTracker();

    private volatile String lastConnectedPeerId;

    private ConnectedWatchTracker() {
    }

    public void onWatchConnected(String peerId) {
        lastConnectedPeerId = peerId;
    }
}

