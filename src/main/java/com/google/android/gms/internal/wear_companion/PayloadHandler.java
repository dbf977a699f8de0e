package com.google.android.gms.internal.wear_companion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Tile data of one watch, keyed by its peer id. Listeners are removed by the same peer id and
 * function they were added with.
 */
public interface PayloadHandler
{
    /**
     * Read and write suspend through the Continuation. The Object return carries either the result
     * or the suspension marker.
     */
    Object getTiles(String peerId, Continuation<? super TilesFetchResult> continuation);

    Object updateTiles(String peerId, List<TileConfigInfo> tileConfigs, Continuation<? super TileConfigsFetchResult> continuation);

    void addProviderListener(String peerId, Function1<? super TileProvidersFetchResult, Unit> listener);

    void removeProviderListener(String peerId, Function1<? super TileProvidersFetchResult, Unit> listener);

    void addConfigListener(String peerId, Function1<? super TileConfigsFetchResult, Unit> callback);

    void removeConfigListener(String peerId, Function1<? super TileConfigsFetchResult, Unit> callback);
}
