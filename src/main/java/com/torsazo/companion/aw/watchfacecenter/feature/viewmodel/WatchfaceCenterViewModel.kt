package com.torsazo.companion.aw.watchfacecenter.feature.viewmodel

import android.app.Application
import android.content.Context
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
import watchface.model.WatchfaceTabs.WatchfaceTab
import watchfacestore.SearchResult
import watchfacestore.WatchfacePage
import watchfacestore.WatchfaceStore
import rx.Observable
import com.torsazo.android.common.utils.Logger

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
    private val storeTabs = MutableLiveData<List<WatchfaceTab>>()
    private val searchHistory by lazy {
        getApplication<Application>().getSharedPreferences("watchface_search", Context.MODE_PRIVATE)
    }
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

    /** The store's banners; none when the store can't be reached. */
    fun requestBanners() {
        watchfaceStore.banners().subscribe(
            { storeBanners.postValue(if (it.code == 0) it.data.orEmpty() else emptyList()) },
            { storeBanners.postValue(emptyList()) })
    }

    /** The store home's banners. */
    fun watchfaceLists(): LiveData<List<BannerItem>> = storeBanners

    fun loadWatchfaces() = requestBanners()

    fun tabs(): LiveData<List<WatchfaceTab>> = storeTabs

    /** The store home's tabs; the tabs stay as they were when the store can't be reached. */
    fun loadTabs() {
        watchfaceStore.tabs().subscribe(
            { if (it.code == 0) storeTabs.postValue(it.data.orEmpty()) },
            { Logger.e(TAG, it.message) })
    }

    /** A page of the faces in a category (a home tab, or the detail's face's category). */
    fun loadWatchfaceList(categoryId: Int, page: Int, pageSize: Int): Observable<WatchfacePage> =
        watchfaceStore.list(categoryId, page, pageSize)

    fun search(keyword: String, page: Int): Observable<SearchResult> = watchfaceStore.search(keyword, page, SEARCH_PAGE_SIZE)

    /** The keywords searched, latest first, each once. */
    fun saveSearchHistory(keyword: String) {
        val history = listOf(keyword) + (hotTags()?.items().orEmpty() - keyword)
        searchHistory.edit().putString(HISTORY, history.joinToString("\n")).apply()
    }

    /** The search history the search page offers; null before the first search. */
    fun hotTags(): SearchHistory? =
        searchHistory.getString(HISTORY, null)?.let { SearchHistory(it.split("\n")) }

    class SearchHistory(private val items: List<String>) {
        fun items(): List<String> = items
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

    private companion object {
        const val TAG = "WatchfaceCenterViewModel"
        const val HISTORY = "history"
        const val SEARCH_PAGE_SIZE = 15
    }

    override fun onCleared() {
        messageClient?.removeListener(messageListener)
        super.onCleared()
    }
}
