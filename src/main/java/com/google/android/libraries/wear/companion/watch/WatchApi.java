package com.google.android.libraries.wear.companion.watch;

import java.util.List;

import pairing.BooleanResult;
import reactive.Observable;
import reactive.StateFlow;
import result.Result2;

/**
 * The watches paired with this phone: the list as it is loaded from the stored connection
 * configurations, a look-up by peer id, a refresh of the list, and unpairing.
 */
public interface WatchApi {
    /** Why the list of paired watches could not be loaded. */
    enum PairedWatchesError {
        API_UNAVAILABLE,
        UNKNOWN,
    }

    /** The current list of paired watches, or why it could not be loaded; null before the first load. */
    StateFlow<Result2<List<PairedWatch>, PairedWatchesError>> getPairedWatches();

    /** The paired watch with this peer id, or null when none is loaded. */
    PairedWatch getWatchByPeerId(String peerId);

    /** Reloads the list of paired watches; the result arrives through {@link #getPairedWatches()}. */
    void refreshPairedWatches();

    /** Unpairs the watch from this phone; the result tells whether it was unpaired. */
    Observable<BooleanResult> unpairWatch(PairedWatch watch);
}
