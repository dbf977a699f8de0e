package com.torsazo.companion.aw.watchfacecenter.feature.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.watchface.WatchfaceMessageHelper
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.torsazo.companion.aw.watchfacecenter.feature.entity.WatchfaceListItem
import watchface.WatchfaceInfo
import watchface.WatchfaceLauncher
import watchface.WatchfaceManager
import watchface.model.BannerItem
import watchfacestore.WatchfaceStore

/**
 * The watch-face center's state for one watch (the node id): its installed faces and active face
 * through the watch-face manager, the store item the user picked, and the watch's messages.
 */
class WatchfaceCenterViewModel(application: Application) : AndroidViewModel(application) {

    /** Set by the app graph (WatchfaceCenterViewModelInjector). */
    lateinit var watchfaceRepository: WatchfaceManager

    /** Set by the app graph (WatchfaceCenterViewModelInjector). */
    lateinit var watchfaceStore: WatchfaceStore

    private var node: String = ""

    /** The store item shown by the detail page. */
    var currentItem: WatchfaceListItem? = null
        private set

    private val installedWatchfaces = MediatorLiveData<List<WatchfaceInfo>>()
    private val watchMessages = MutableLiveData<MessageEvent>()
    private val storeBanners = MutableLiveData<List<BannerItem>>()
    private var messageClient: MessageClient? = null
    private val messageListener = MessageClient.OnMessageReceivedListener { watchMessages.postValue(it) }

    /** The watch's active face, observed from the first read. */
    @get:JvmName("currentWatchfaceLiveData")
    val currentWatchface: LiveData<WatchfaceInfo> by lazy {
        MediatorLiveData<WatchfaceInfo>().also { watchfaceRepository.observeActiveWatchface(node, it) }
    }

    val nodeId: String
        get() = node

    fun setNodeId(nodeId: String) {
        node = nodeId
    }

    fun getPeerId(): String = node

    fun watchId(): String = node

    fun setWatchface(item: WatchfaceListItem) {
        currentItem = item
    }

    fun selectWatchface(item: WatchfaceListItem) {
        currentItem = item
    }

    fun getCurrentWatchface(): WatchfaceInfo? = currentWatchface.value

    /** Follows the watch's connection and listens to its messages while the view model lives. */
    fun initialize(activity: FragmentActivity) {
        watchfaceRepository.observeConnection(node, activity)
        if (messageClient == null) {
            messageClient = Wearable.getMessageClient(getApplication<Application>()).also {
                it.addListener(messageListener)
            }
        }
    }

    fun messages(): LiveData<MessageEvent> = watchMessages

    fun isConnected(): Boolean = watchfaceRepository.isConnected(node)

    fun launcher(): WatchfaceLauncher? =
        if (watchfaceRepository.isEditable()) watchfaceRepository.getLauncher() else null

    fun watchfaces(): LiveData<List<WatchfaceInfo>> = installedWatchfaces

    fun requestDownloaded() {
        watchfaceRepository.queryAllInstalledWatchface(node, installedWatchfaces)
    }

    fun banners(): LiveData<List<BannerItem>> = storeBanners

    /** The store server's client calls no banner endpoint in the tree, so the store has no banners. */
    fun requestBanners() {
        storeBanners.postValue(emptyList())
    }

    fun activate(watchface: WatchfaceInfo) {
        watchfaceRepository.setActive(node, watchface)
    }

    fun addFavorite(watchface: WatchfaceInfo) {
        watchfaceRepository.addToFavorite(node, watchface)
    }

    fun removeFavorite(watchface: WatchfaceInfo) {
        watchfaceRepository.removeFromFavorite(node, watchface)
    }

    /** A face the watch has is set active; another one is sent to the watch to install. */
    fun handleWatchface(peerId: String, item: WatchfaceListItem, isExists: Boolean) {
        val packageName = item.apkPkgName
        if (isExists && packageName != null) {
            watchfaceRepository.setActiveByPackage(peerId, packageName)
        } else {
            WatchfaceMessageHelper.sendWatchface(watchfaceRepository.isConnected(peerId), peerId, item)
        }
    }

    fun onOperateClick(peerId: String, item: WatchfaceListItem, isExists: Boolean) {
        handleWatchface(peerId, item, isExists)
    }

    override fun onCleared() {
        messageClient?.removeListener(messageListener)
        super.onCleared()
    }
}
