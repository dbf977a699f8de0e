package watchstate;

import profile.ProfileSettings;

/** Remembers the watch that last connected: the user's current watch ({@link ProfileSettings#getWatchId}). */
public final class ConnectedWatchTracker {
    public static final ConnectedWatchTracker INSTANCE = new ConnectedWatchTracker();

    private ConnectedWatchTracker() {
    }

    public void onWatchConnected(String peerId) {
        ProfileSettings.setWatchId(peerId);
    }
}
