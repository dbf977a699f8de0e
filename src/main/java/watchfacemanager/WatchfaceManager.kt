package watchfacemanager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import watchface.WatchfaceInfo
import watchface.WatchfaceLauncher

/**
 * A watch's faces as the watch-face screens use them: the installed and active faces, favourites,
 * and the face's launcher. The app graph hands it to the watch-face repository.
 */
interface WatchfaceManager {
    fun getLauncher(): WatchfaceLauncher

    fun isEditable(): Boolean

    fun observeConnection(id: String, owner: LifecycleOwner)

    fun isConnected(peerId: String): Boolean

    fun queryAllInstalledWatchface(id: String, liveDataMerger: MediatorLiveData<List<WatchfaceInfo>>)

    fun setActiveByPackage(peerId: String, watchfacePkg: String)

    fun setActive(id: String, watchfaceWrapper: WatchfaceInfo)

    fun removeFromFavorite(id: String, watchfaceWrapper: WatchfaceInfo)

    fun observeActiveWatchface(id: String, liveDataMerger: MediatorLiveData<WatchfaceInfo>)

    fun addToFavorite(id: String, watchfaceWrapper: WatchfaceInfo)
}
