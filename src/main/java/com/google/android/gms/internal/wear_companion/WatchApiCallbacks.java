package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataItemAsset;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Listener registration is keyed by node id, while favorites are keyed by account id.
 */
public interface WatchApiCallbacks {
    CurrentValueSingle getCurrentValue(String id, int type);

    /**
     * The fetch and decode calls suspend through the Continuation.
     */
    Object fetchWatchFace(String id, Continuation continuation);

    Object decodeAsset(Asset asset, Continuation continuation);

    Object decodeDataItemAsset(DataItemAsset asset, Continuation continuation);

    void addFavorite(String accountId, ComponentName watchFace, String remoteAssetName);

    void registerListener(String nodeId, Function1 listener);

    void registerInfoListener(String nodeId, Function1 watchFaceAddedListener, Function1 watchFaceChangedListener);

    void registerOrderListener(String nodeId, Function1 orderListener);

    void registerWatchFaceListener(String nodeId, Function2 watchFaceListener, Function1 activeComponentListener);

    void registerFlavorListener(String nodeId, Function1 onFlavor, Function1 onFlavorError);

    /**
     * Removal identifies a favorite by an int id, whereas addFavorite takes the watch face
     * ComponentName.
     */
    void removeFavorite(String accountId, int watchFaceId);

    void updateFavorites(String accountId, List watchFaceIds);

    void requestUpdate(String accountId);
}
