/*
 * Shows watch faces in a two-column grid, loaded a page at a time through the activity's shared
 * view model. A tag argument makes each page a store search; without one, the tab id's category is
 * listed. Each page replaces or extends the adapter's data, and the load-more footer follows the
 * server's hasMore flag. Tapping a face selects it in the view model, then navigates to the detail
 * screen.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torsazo.companion.aw.watchfacecenter.R2
import com.torsazo.companion.aw.watchfacecenter.feature.adapter.WatchfaceCommonAdapter
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import ui.loadmore.CustomLoadMoreView

/** A tab of the store home (the faces of the tab's category) or a tag's page, a page at a time; a face opens its detail. */
class WatchfaceListFragment : Fragment() {
    /**
     * The view model is activity-scoped, so the detail screen, which shares the activity, sees the
     * face selected here.
     */
    private val viewModel: WatchfaceCenterViewModel by activityViewModels()
    private val subscriptions = CompositeSubscription()
    private lateinit var adapter: WatchfaceCommonAdapter
    /**
     * The index of the next page to request.
     */
    private var page = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(context, 2) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = WatchfaceCommonAdapter(requireActivity(), viewModel.nodeId, viewModel::onOperateClick, { watchface ->
            viewModel.selectWatchface(watchface)
            findNavController().navigate(R2.id.phone_watchface_detail_frg)
        })
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnLoadMoreListener({ loadPage() }, view as RecyclerView)
        view.adapter = adapter
        // The fragment can outlive its view, so paging restarts from 0 each time a view is
        // created.
        page = 0
        loadPage()
    }

    /** A tag's page (the detail's tag, a search suggestion) searches the store by its tag; a tab lists its category. */
    private fun loadPage() {
        val tag = requireArguments().getString(TAG)
        // Both branches map a response to a pair of faces and hasMore. A nonzero code or missing
        // data gives nulls, which the subscriber treats as a failed load.
        val pages = if (tag != null) {
            viewModel.search(tag, page).map { if (it.code() == 0) it.data()?.items() to it.data()?.hasMore() else null to null }
        } else {
            viewModel.loadWatchfaceList(requireArguments().getInt(TAB_ID), page, PAGE_SIZE)
                .map { if (it.code == 0) it.data?.list to it.data?.hasMore else null to null }
        }
        subscriptions.add(pages
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (faces, hasMore) ->
                if (faces == null) return@subscribe adapter.loadMoreFail()
                // Page 0 replaces the list and later pages append. The index advances only on
                // success, so a failed page is requested again with the same index.
                if (page++ == 0) adapter.setNewData(faces) else adapter.addData(faces)
                // A null hasMore counts as no more pages.
                if (hasMore == true) adapter.loadMoreComplete() else adapter.loadMoreEnd()
            }, { adapter.loadMoreFail() }))
    }

    override fun onDestroyView() {
        // clear cancels pending loads but keeps the composite usable for the next view;
        // unsubscribe would not.
        subscriptions.clear()
        super.onDestroyView()
    }

    companion object {
        private const val TAB_ID = "tab_id"
        private const val TAG = "tag"
        /**
         * Only the category listing takes a page size; the search call is given none.
         */
        private const val PAGE_SIZE = 15

        fun newInstance(tabId: Int): WatchfaceListFragment =
            WatchfaceListFragment().apply { arguments = bundleOf(TAB_ID to tabId) }
    }
}
