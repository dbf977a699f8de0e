/*
 * Connects a generic watch-face manager to the companion SDK's per-watch WatchFacesModel, found by
 * peer id through a lazily obtained WatchApi. Installed faces become WatchfaceItem lists flagged
 * as active or favorite, and favorites are held as a map keyed by package name plus class name,
 * matched against an item's package name plus path. A face can only be activated as a favorite:
 * setActive adds it when missing, waits until it appears, then selects it and moves it to the
 * front. The connection flag, the favorites map flow and the active-face merger are instance state
 * shared across calls, and setActive and removeFromFavorite read favorites loaded by an earlier
 * queryAllInstalledWatchface or setActiveByPackage call.
 */
package com.torsazo.companion.aw.wear3.watchface

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.torsazo.android.common.utils.Logger
import reactive.StateFlow
import model.FavoriteWatchFace
import com.google.android.gms.internal.wear_companion.CompanionSdk
import watchface.WatchfaceInfo
import watchface.WatchfaceLauncher
import watchface.WatchfaceManager
import app.res.idsB.WatchfaceEditAction
import app.res.idsB.WatchfaceItem

class W3WatchfaceManager : WatchfaceManager {

    /**
     * One flag for whichever watch observeConnection last wired up; it starts false and is not
     * tracked per peer.
     */
    private var connected: Boolean = false
    private var watchFaceMerger: MediatorLiveData<WatchfaceInfo>? = null

    private var favoriteWatchFaces: StateFlow<HashMap<String, FavoriteWatchFace>>? = null

    /**
     * Every state except DISCONNECTED counts as connected.
     */
    private val connectionObserver = Observer<ConnectionState> { state ->
        connected = state != ConnectionState.DISCONNECTED
    }

    /**
     * Because the delegate is lazy, the first access decides for good: if the SDK is not yet
     * initialized then, null is cached and every method that needs the API does nothing
     * afterwards.
     */
    private val watchApi: WatchApi? by lazy {
        if (CompanionSdk.isInitialized()) {
            CompanionSdk.getApiProvider().watchApi
        } else {
            Logger.logError(TAG, "Can not use watchApi before CompanionSdk is initialized!")
            null
        }
    }

    override fun getLauncher(): WatchfaceLauncher = WatchfaceEditAction()

    override fun isEditable(): Boolean = true

    /**
     * When the API or the watch is missing, nothing is observed and the flag keeps its previous
     * value.
     */
    override fun observeConnection(id: String, owner: LifecycleOwner) {
        watchApi?.let {
            it.getWatchByPeerId(id)?.isConnected()?.toLiveData()
        }?.observe(owner, connectionObserver)
    }

    /**
     * Ignores peerId and returns the shared flag.
     */
    override fun isConnected(peerId: String): Boolean = connected

    override fun queryAllInstalledWatchface(
        id: String,
        liveDataMerger: MediatorLiveData<List<WatchfaceInfo>>
    ) {
        // Peer id of the first paired watch, or null when the paired watches query failed.
        Logger.logFormat(TAG, "queryAllInstalledWatchface() %s", watchApi?.pairedWatches?.getCurrentValue()?.let {
            it.getOrNull()?.firstOrNull()?.peerId
        })

        // Loaded first so that each emission below can mark favorites from the refreshed map.
        loadFavoriteWatchFaces(id)
        getWatchFacesModel(id)?.availableWatchFaces?.toLiveData()?.let { availableFaces ->
            liveDataMerger.addSource(availableFaces) {
                // Favorites and the active face are read as snapshots when available faces emit,
                // so a change to either alone does not rebuild the list.
                val favoriteWatchFaces = this.favoriteWatchFaces?.getCurrentValue()
                val watchFacesModel = getWatchFacesModel(id)
                val activeFace = watchFacesModel?.activeWatchFace?.getCurrentValue()
                val activeFacePackageAndClass =
                    if (activeFace != null && activeFace.isPresent) activeFace.get() else null
                val watchfaceItems = it.mapNotNull {
                    val watchfaceItem = WatchfaceItem(it)
                    watchfaceItem.apply {
                        // Active only when both the class name equals the path and the package
                        // names match; with no active face every item is inactive.
                        setActive(
                            this.getPath() == activeFacePackageAndClass?.className &&
                                    this.getPackageName() == activeFacePackageAndClass?.packageName)
                        // Same key scheme as the favorites map, for example package "a.b" and path
                        // "a.b.Face" give "a.ba.b.Face"; without loaded favorites every item is
                        // non-favorite.
                        setFavorite(favoriteWatchFaces?.let {
                            it[this.getPackageName() + this.getPath()] != null
                        } ?: false)
                    }
                }
                liveDataMerger.value = watchfaceItems
            }
        }

    }

    /**
     * Reloads favorites so setActive sees current ones, then takes only the first available face
     * with that package.
     */
    override fun setActiveByPackage(peerId: String, watchfacePkg: String) {
        loadFavoriteWatchFaces(peerId)
        getWatchFacesModel(peerId)?.availableWatchFaces?.getCurrentValue()
            ?.firstOrNull { it.packageName == watchfacePkg }
            ?.let {
                setActive(peerId, WatchfaceItem(it))
            }
    }

    override fun setActive(id: String, watchfaceWrapper: WatchfaceInfo) {
        Logger.log(TAG, "setActive()")
        // Already a favorite: apply it directly and skip the add-and-wait path.
        favoriteWatchFaces?.getCurrentValue()?.let { favoriteWatchFaces ->
            favoriteWatchFaces[watchfaceWrapper.getPackageName() + watchfaceWrapper.getPath()]?.let {
                applyActiveWatchFace(id, it)
                return
            }
        }

        // Not a favorite yet: add it, then activate it once it shows up in the favorites.
        // Favorite count before the add takes effect, or 0 when there is no current value. Later
        // emissions are compared against it.
        val originalSize = this.getWatchFacesModel(id)?.favoriteWatchFaces
            ?.map { originalList ->
                HashMap<String, FavoriteWatchFace>().apply {
                    originalList.forEach {
                        put(it.packageName + it.className, it)
                    }
                }
            }?.getCurrentValue()?.size ?: 0
        getWatchFacesModel(id)?.addFavoriteWatchFace(
            (watchfaceWrapper as WatchfaceItem).watchface)

        val favoriteFacesLiveData = this.getWatchFacesModel(id)?.favoriteWatchFaces
            ?.map { originalList ->
                HashMap<String, FavoriteWatchFace>().apply {
                    originalList.forEach {
                        put(it.packageName + it.className, it)
                    }
                }
            }?.toLiveData()

        favoriteFacesLiveData?.let { liveData ->
            liveData.observeForever(object :
                androidx.lifecycle.Observer<HashMap<String, FavoriteWatchFace>> {
                override fun onChanged(favoriteFaces: HashMap<String, FavoriteWatchFace>) {
                    // The observer stays registered until an emission has more favorites than
                    // before the add. With originalSize 3, an emission of 3 keeps it, one of 4
                    // removes it, and that same call still applies the face if its key is present.
                    if ((favoriteFaces?.size ?: 0) > originalSize) {
                        liveData.removeObserver(this)
                    }
                    favoriteFaces?.let {
                        it[watchfaceWrapper.getPackageName() +
                                watchfaceWrapper.getPath()]?.let {
                            applyActiveWatchFace(id, it)
                        }
                    }
                }
            })
        }
    }

    /**
     * Only WatchfaceItem inputs are handled, and the lookup uses the favorites map from the last
     * load.
     */
    override fun removeFromFavorite(id: String, watchfaceWrapper: WatchfaceInfo) {
        Logger.log(TAG, "removeFromFavorite()")
        if (watchfaceWrapper is WatchfaceItem) {
            favoriteWatchFaces?.getCurrentValue()?.let {
                it[watchfaceWrapper.getPackageName() + watchfaceWrapper.getPath()]?.let {
                    getWatchFacesModel(id)?.removeFavoriteWatchFace(it)
                }
            }
        }
    }

    override fun observeActiveWatchface(
        id: String,
        liveDataMerger: MediatorLiveData<WatchfaceInfo>
    ) {
        // Kept so applyActiveWatchFace can push the new face right away.
        watchFaceMerger = liveDataMerger
        getWatchFacesModel(id)?.activeWatchFace?.toLiveData()?.let {
            liveDataMerger.addSource(it) {
                // Empty values are skipped, so the merger keeps showing the previous face.
                if (it.isPresent) {
                    liveDataMerger.value = WatchfaceItem(it.get())
                }
            }
        }
    }

    /**
     * Inputs that are not WatchfaceItem are ignored.
     */
    override fun addToFavorite(id: String, watchfaceWrapper: WatchfaceInfo) {
        Logger.log(TAG, "addToFavorite()")
        if (watchfaceWrapper is WatchfaceItem) {
            getWatchFacesModel(id)?.addFavoriteWatchFace(
                watchfaceWrapper.watchface)
        }
    }

    /**
     * Looked up again on each call; null when the API is unavailable or no watch has this peer id.
     */
    private fun getWatchFacesModel(peerId: String): WatchFacesModel? {
        return watchApi?.getWatchByPeerId(peerId)?.watchFacesModel
    }

    /**
     * The merger is updated at once instead of waiting for the model's active face to emit.
     */
    private fun applyActiveWatchFace(peerId: String, watchFace: FavoriteWatchFace) {
        getWatchFacesModel(peerId)?.apply {
            selectFavoriteWatchFace(watchFace)
            // Move the selected face to the front of the favorites.
            moveFavoriteWatchFaceToPosition(watchFace, 0)
        }
        // Publish the new active face to the observer registered in observeActiveWatchface.
        watchFaceMerger?.value = WatchfaceItem(watchFace)
    }

    /**
     * Replaces the stored flow each time; the map is keyed by package name plus class name, the
     * key that item lookups build from package name plus path.
     */
    private fun loadFavoriteWatchFaces(peerId: String) {
        this.favoriteWatchFaces = getWatchFacesModel(peerId)?.favoriteWatchFaces?.map {
            HashMap<String, FavoriteWatchFace>().apply {
                it.forEach {
                    put(it.packageName + it.className, it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "W3WatchfaceManager"
    }
}
