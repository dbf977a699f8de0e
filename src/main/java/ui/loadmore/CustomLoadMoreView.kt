/*
 * Supplies the adapter library's load-more footer with a custom layout and the ids of its loading,
 * failed and end views.
 */
package ui.loadmore

import com.chad.library.adapter.base.loadmore.LoadMoreView
import res.LayoutIds
import res.LoadMoreIds

class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = LayoutIds.loadMoreLayout

    override fun getLoadingViewId() = LoadMoreIds.loading

    override fun getLoadFailViewId() = LoadMoreIds.loadFail

    override fun getLoadEndViewId() = LoadMoreIds.loadEnd

}
