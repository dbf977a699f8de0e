/*
 * Contract for watch-face operations on one peer. The suspending reads return watch faces or
 * bitmaps through a Continuation, and commands such as adding or removing favorites return
 * nothing. Listener registration delivers later changes through Kotlin function callbacks.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.graphics.Bitmap;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.libraries.wear.common.result.SuccessOrFailure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * The watch faces communicator: reads a watch's watch faces, favorites and flavors and asks the
 * watch to change them. Listeners are registered per watch (node id).
 */
public interface WatchApiCallbacks {
    /**
     * Unlike the suspending reads, this returns at once a single-value holder that carries success
     * or failure.
     */
    CurrentValueSingle<SuccessOrFailure> setWatchFace(String peerId, int watchFaceId);

    Object getWatchFaces(String peerId, Continuation<? super WatchFaceResult> continuation);

    Object getBitmapFromAsset(Asset asset, Continuation<? super Bitmap> continuation);

    Object getBitmapFromDataItemAsset(DataItemAsset asset, Continuation<? super Bitmap> continuation);

    void addFavorite(String peerId, ComponentName componentName, String flavor);

    void registerActiveWatchFaceListener(String peerId, Function1<? super ActiveWatchFaceInfo, Unit> onActiveWatchFaceChanged);

    /**
     * The callbacks are split: additions and updates receive the full flavor info, while deletions
     * receive only a string key.
     */
    void registerFlavorListener(String peerId, Function1<? super WatchFaceFlavorInfo, Unit> onAddedOrUpdated, Function1<? super String, Unit> onDeleted);

    void registerFavoritesOrderListener(String peerId, Function1<? super List<Integer>, Unit> onFavoritesOrderChanged);

    /**
     * The added-or-updated callback receives a string key together with the payload.
     */
    void registerWatchFaceListener(String peerId, Function2<? super String, ? super UpdatedWatchFaceDataItemPayload, Unit> onAddedOrUpdated, Function1<? super String, Unit> onDeleted);

    /**
     * Deletions report an Integer key, while additions and updates receive the full favorite info.
     */
    void registerFavoriteInfoListener(String peerId, Function1<? super WatchFaceFavoriteInfo, Unit> onAddedOrUpdated, Function1<? super Integer, Unit> onDeleted);

    void removeFavorite(String peerId, int favoriteId);

    void updateFavoritesList(String peerId, List<Integer> favoritesList);

    void requestWatchFaceDataUpdate(String peerId);
}
