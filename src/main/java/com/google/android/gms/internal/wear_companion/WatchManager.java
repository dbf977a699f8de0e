package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watch.WatchApi;

import kotlin.coroutines.Continuation;

import java.util.List;

import reactive.Observable;
import observable.StateFlow;
import pairing.BooleanResult;
import pairing.PairResult;
import com.google.android.libraries.wear.companion.watch.PairedWatch;
import result.Result2;

/**
 * Extends WatchApi. The override narrows paired watches to WatchModel lists and keeps errors as
 * WatchApi.PairedWatchesError.
 */
public interface WatchManager extends WatchApi {
    @Override
    StateFlow<Result2<List<WatchModel>, WatchApi.PairedWatchesError>> getPairedWatches();

    @Override
    PairedWatch getWatchByPeerId(String peerId);

    Observable<PairResult> rePairWatch(PairedWatch watch);

    @Override
    void refreshPairedWatches();

    @Override
    Observable<BooleanResult> unpairWatch(PairedWatch watch);

    /**
     * These overloads add flags to the one-argument unpairWatch, and each returns an Observable of
     * the result.
     */
    Observable<BooleanResult> unpairWatch(PairedWatch watch, boolean unpairFromPhone);

    Observable<BooleanResult> unpairWatch(PairedWatch watch, boolean unpairFromPhone, boolean rePairNeeded);

    Observable connectToWatch(WatchModel watchModel, boolean allowUiIfSetupOrRepairRequired, boolean allowWatchToConnectFirst, boolean allowConsumerRemoteAddressMatch);

    WatchModel getWatchModel(String nodeId, boolean createIfMissing);

    /**
     * Suspends through the Continuation.
     */
    Object awaitReady(Continuation continuation);
}
