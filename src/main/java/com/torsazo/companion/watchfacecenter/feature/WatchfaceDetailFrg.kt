/*
 * Shows one watchface's detail screen: a header with cover, name, price button, developer,
 * description and clickable tags, above a three-column grid of watchfaces from the same second
 * category, loaded page by page. onViewCreated builds the adapter (which takes the header view),
 * sets up the grid layout and spacing, binds the header and then requests the first page.
 * loadWatchfaces moves the page counter forward only after a successful response. The price text
 * and the grid are rebound whenever PeerValueStore.channelLiveData emits, so install state changes
 * show without reloading.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torsazo.android.common.utils.Logger
import com.torsazo.companion.aw.watchfacecenter.ColorResources
import com.torsazo.companion.aw.watchfacecenter.DrawableResources
import com.torsazo.companion.aw.watchfacecenter.R2
import com.torsazo.companion.aw.watchfacecenter.databinding.FragmentWatchfaceDetailBinding
import watchface.binding.WatchfaceTagBinding
import com.torsazo.companion.aw.watchfacecenter.feature.adapter.WatchfaceCommonAdapter
import com.torsazo.companion.aw.watchfacecenter.feature.entity.WatchfaceListItem
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import app.notifications.DensityUtils
import ui.loadmore.CustomLoadMoreView
import app.watchface.PeerValueStore

class WatchfaceDetailFrg :
    BaseBindingFragment<FragmentWatchfaceDetailBinding>(FragmentWatchfaceDetailBinding::inflate) {

    private val viewModel: WatchfaceCenterViewModel by activityViewModels()
    /**
     * Index of the next page to request. It starts at 0, is raised only after a response with code
     * 0, and is reset in onDestroyView so a recreated view loads from the first page again.
     */
    private var page = 0
    /**
     * Collects every list request so that onDestroyView can cancel them with clear(), which still
     * allows later requests to be added.
     */
    private val subscriptions = rx.subscriptions.CompositeSubscription()
    private val pageSize = 15
    /**
     * Pixel offsets placed below and above the header row by the item decoration.
     */
    private val bottomSpacing = DensityUtils.dpToPx(3)
    private val topSpacing = DensityUtils.dpToPx(12)
    private lateinit var adapter: WatchfaceCommonAdapter

    private fun setupAdapter() {
        // The first callback passes a grid item's action to the view model. The second reopens the
        // watchface center activity as a detail page for the tapped item.
        adapter = WatchfaceCommonAdapter(requireActivity(),
            viewModel.nodeId,
            { peerId, watchfaceItem, isExists ->
                viewModel.handleWatchface(peerId, watchfaceItem, isExists)
            },
            { watchfaceItem ->
                val intent = Intent("com.torsazo.companion.aw.action.WATCHFACE_CENTER")
                // Restricting the package makes the action intent resolve only within this app.
                intent.setPackage(requireActivity().packageName)
                intent.putExtra("extra_node_id", viewModel.nodeId)
                intent.putExtra("page_type", "page_type_watchface_detail")
                intent.putExtra("currWatchfaceDetail", watchfaceItem)
                requireActivity().startActivity(intent)
            },
            true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // A view can have only one parent, so the reused header is detached before the adapter
        // adds it.
        adapter.addHeaderView(detachHeaderView())
        adapter.setEnableLoadMore(true)
        // Each load-more request reads the current page, so pages arrive in order only while page
        // advances on success.
        adapter.setOnLoadMoreListener({
            Logger.d(TAG, "load more ...")
            loadWatchfaces()
        }, binding.recyclerView)
    }

    private fun loadWatchfaces() {
        // If there is no current item, or its category is null, category id 0 is requested.
        val id = viewModel.currentItem?.secondCategoryId ?: 0
        val subscription = viewModel.loadWatchfaceList(id, page, pageSize)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // Only a non-null response with code 0 counts as success. Anything else marks
                // load-more as failed and leaves page unchanged, so a retry asks for the same
                // page.
                if (it != null && it.code == 0) {
                    it.data?.list?.let {
                        // Page 0 replaces the list and later pages are appended. For example,
                        // after two successful loads page is 2, and the next call asks for page 2
                        // with 15 items.
                        if (page == 0) {
                            adapter.setNewData(it)
                        } else {
                            adapter.addData(it)
                        }
                    }

                    // A null or false hasMore ends paging. page still advances even when the list
                    // itself was null.
                    if (it.data?.hasMore != true) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                    page++
                } else {
                    adapter.loadMoreFail()
                }
            }, {
                Logger.e(TAG, it.message)
                adapter.loadMoreFail()
            })
        subscriptions.add(subscription)
    }

    /**
     * This binding is lazy, so it lives as long as the fragment instance. A recreated view reuses
     * it, which is why it gets detached and its tags cleared.
     */
    private val tagBinding: WatchfaceTagBinding by lazy {
        WatchfaceTagBinding.inflate(LayoutInflater.from(activity), binding.root, false)
    }
    private val tagPaddingHorizontal = DensityUtils.dpToPx(16)
    private val tagPaddingVertical = DensityUtils.dpToPx(4)
    private val tagMarginTop = DensityUtils.dpToPx(10)
    private val tagMarginStart = DensityUtils.dpToPx(8)

    /**
     * The price label depends on whether the peer node has the package and whether it matches. It
     * is clickable only when it does not match, and the listener is removed otherwise so an old
     * action cannot linger after a state change.
     */
    private fun bindPriceButton() {
        val watchfaceDetail = viewModel.currentItem ?: WatchfaceListItem()
        val isInstalled =
            PeerValueStore.containsPeerValue(viewModel.nodeId, watchfaceDetail.apkPkgName)
        val matchesVersionName: Boolean =
            PeerValueStore.matchesPeerValue(viewModel.nodeId, watchfaceDetail.apkPkgName)
        tagBinding.headerBinding.priceText.text =
            watchfaceDetail.getPriceShowStr(requireActivity(), isInstalled, matchesVersionName)
        if (!matchesVersionName) {
            tagBinding.headerBinding.priceText.setOnClickListener {
                viewModel.handleWatchface(viewModel.nodeId, watchfaceDetail, isInstalled)
            }
        } else {
            tagBinding.headerBinding.priceText.setOnClickListener(null)
        }
    }

    private fun bindHeader() {
        val item = viewModel.currentItem ?: WatchfaceListItem()
        // logoUrl is preferred, and logo is used when logoUrl is null or empty. The image is
        // cropped to a circle.
        Glide.with(requireActivity())
            .load(if (TextUtils.isEmpty(item.logoUrl)) item.logo else item.logoUrl)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
            .into(tagBinding.headerBinding.coverImage)
        tagBinding.headerBinding.nameText.text = item.nameValue
        // 按钮绑定PeerValue应用状态变更监听
        bindPriceButton()
        // This observer is tied to the view lifecycle, so it is dropped with the view. Each
        // emission refreshes the price and every grid item, since their install state comes from
        // the same store.
        PeerValueStore.channelLiveData.observe(viewLifecycleOwner) {
            bindPriceButton()
            adapter.notifyDataSetChanged()
        }

        tagBinding.titleText.text = item.developerName
        tagBinding.subtitleText.text = item.descriptionValue
        if (item.tagList.isNullOrEmpty()) {
            tagBinding.tagLayout.visibility = View.GONE
        } else {
            tagBinding.tagLayout.visibility = View.VISIBLE
            // Clearing first stops chips from piling up when bindHeader runs again on the reused
            // header.
            tagBinding.tagLayout.removeAllViews()
            for (tag in item.tagList.orEmpty()) {
                val textView = TextView(context).apply {
                    background = ContextCompat.getDrawable(context, DrawableResources.tag_background)
                    setTextColor(ContextCompat.getColor(context, ColorResources.tag_text))
                    text = tag
                    textSize = 12f
                    setPadding(
                        tagPaddingHorizontal.toInt(),
                        tagPaddingVertical.toInt(),
                        tagPaddingHorizontal.toInt(),
                        tagPaddingVertical.toInt()
                    )
                    // Margin params give each chip 8dp start and 10dp top spacing.
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        it.setMargins(tagMarginStart.toInt(), tagMarginTop.toInt(), 0, 0)
                    }
                    setOnClickListener {
                        val args = bundleOf("tag" to tag)
                        // Opens the tag list destination, passing the tapped tag under the key
                        // "tag".
                        this.findNavController().navigate(R2.tag_list, args)
                    }
                }
                tagBinding.tagLayout.addView(textView)
            }
        }
    }

    /**
     * Returns the shared header root after removing it from any earlier parent, which is assumed
     * to be a ViewGroup.
     */
    private fun detachHeaderView(): ViewGroup {
        tagBinding.root.let { binding ->
            binding.parent?.let { parent ->
                (parent as ViewGroup).removeView(binding)
            }
            return binding
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling pending requests keeps late responses from reaching the adapter of a
        // destroyed view.
        subscriptions.clear()
        page = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireContext()
        binding.topBar.setOnBackClickListener {
            // When there is nothing to navigate up to, the whole activity is closed.
            if (!findNavController().navigateUp()) requireActivity().finish()
        }

        // The adapter must exist before bindHeader, because its observer refreshes the adapter.
        setupAdapter()

        binding.recyclerView.also {
            val lm = GridLayoutManager(context, 3)
            // For example, position 0 spans all 3 columns, and positions 1, 2 and 3 fill the next
            // row.
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The header takes the whole row.
                override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
            }
            it.layoutManager = lm
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only adapter position 0, the header, gets offsets: topSpacing above it and
                    // bottomSpacing below it. Grid items get none.
                    val viewPosition = parent.getChildAdapterPosition(view)
                    val isHeaderView = viewPosition == 0
                    val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                    val spanIndex = layoutParams.spanIndex
                    val spanSize = layoutParams.spanSize
                    outRect.top = if (isHeaderView) topSpacing.toInt() else 0
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = if (isHeaderView) bottomSpacing.toInt() else 0
                }
            })
            it.adapter = adapter
        }
        // The header is bound first, then the first page is requested with page at 0.
        bindHeader()
        loadWatchfaces()
    }

    companion object {
        private const val TAG = "WatchfaceDetailFrg"
    }
}
