/*
 * Declares path-keyed watchface operations: loading, saving and renaming single watchfaces,
 * observing them with a lifecycle owner, and managing favorites. As a DefaultLifecycleObserver, an
 * implementation can be registered on a lifecycle.
 */
package watchface

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * Watchface operations, called through [WatchfaceManagerProxy].
 * Methods marked with [FavoriteOnly] are skipped when favorites are not supported.
 */
interface WatchfaceManagerCore : androidx.lifecycle.DefaultLifecycleObserver {

    /**
     * loadFavorites and loadWatchface take the LiveData as a parameter instead of returning a
     * value.
     */
    fun loadFavorites(packageName: String, observer: LiveData<List<WatchfaceInfo>>)

    fun observeWatchfaces(path: String, owner: LifecycleOwner)

    fun hasFavorite(path: String): Boolean

    fun isFavoriteSupported(): Boolean

    fun getLauncher(): WatchfaceLauncher

    fun loadWatchface(path: String, observer: LiveData<WatchfaceInfo>)

    fun saveWatchface(path: String, info: WatchfaceInfo)

    fun renameWatchface(path: String, name: String)

    @FavoriteOnly
    fun addFavorite(path: String, favorite: WatchfaceInfo)

    @FavoriteOnly
    fun removeFavorite(path: String, favorite: WatchfaceInfo)
}
