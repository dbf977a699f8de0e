package watchfacestore

import com.torsazo.companion.aw.watchfacecenter.feature.entity.WatchfaceListItem
import watchface.model.BannerItem

/** A page of the store's faces: code 0, the faces and whether more pages follow. */
class WatchfacePage(val code: Int, val data: Data?) {
    class Data(val list: List<WatchfaceListItem>?, val hasMore: Boolean?)
}

/** A page of search results; with no result, the store's tags as suggestions. */
class SearchResult(private val code: Int, private val data: Data?) {
    fun code(): Int = code

    fun data(): Data? = data

    class Data(private val items: List<WatchfaceListItem>?, private val keywords: List<String>?, private val hasMore: Boolean?) {
        fun items(): List<WatchfaceListItem>? = items

        fun keywords(): List<String>? = keywords

        fun hasMore(): Boolean? = hasMore
    }
}

/** The store's banners. */
class Banners(val code: Int, val data: List<BannerItem>?)
