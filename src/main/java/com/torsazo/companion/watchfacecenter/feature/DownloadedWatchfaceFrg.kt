/*
 * Shows the downloaded watchfaces in a two-column grid, with a banner pager as a full-width header
 * and an empty layout when the list has no items. onViewCreated builds the adapter, grid and
 * spacing in setupViews, then observes the view model's watchface list and its banner list. The
 * watchface list is filtered by a fixed package set unless all watchfaces are shown. Banner
 * updates go through showWatchfaces, which adds or removes the single header view and resizes the
 * empty view. Item actions call back into this fragment, which checks the watch connection before
 * activating or editing, and passes favorite toggles to the activity-scoped view model.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import watchface.model.BannerItem
import com.torsazo.companion.aw.watchfacecenter.ColorResources
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import com.torsazo.companion.aw.watchfacecenter.widget.dpToPx
import watchface.WatchfaceInfo as IWatchface
import watchface.binding.AutoPagerIndicatorBinding
import watchface.binding.ConstraintRootBinding
import databinding.FragmentDownloadedWatchfaceBinding
import nav.NavigationUtils
import watchface.banner.WatchfacePagerAdapter
import androidx.navigation.fragment.findNavController
import app.notifications.DensityUtils
import app.notifications.ToastUtil

/**
 * 展示已下载的表盘列表，顶部带轮播头部
 */
class DownloadedWatchfaceFrg : HiltViewBindingFragment<FragmentDownloadedWatchfaceBinding>(InflateBinding) {

    /**
     * Outer spacing, converted from dp to pixels; the item decoration uses it for outer edges,
     * column sides and top and bottom gaps.
     */
    private val largeGap = dpToPx(8)
    private val smallGap = dpToPx(4)

    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for this view
     * model gets the same instance.
     */
    private val viewModel by activityViewModels<WatchfaceCenterViewModel>()

    private var asRoot = true

    //默认为true，显示所有表盘
    private var showAllWatchface = true

    /**
     * Created once per fragment instance and reused whenever the view is recreated, which is why
     * detachHeaderView strips any old parent before reuse. It is inflated against binding.root
     * without attaching, so the root gets suitable layout params.
     */
    private val headerBinding: AutoPagerIndicatorBinding by lazy {
        AutoPagerIndicatorBinding.inflate(LayoutInflater.from(activity), binding.root, false)
    }

    /**
     * Same lazy, per-fragment reuse as the header; its old parent is removed before it is set as
     * the empty view.
     */
    private val emptyBinding: ConstraintRootBinding by lazy {
        ConstraintRootBinding.inflate(LayoutInflater.from(activity), binding.root, false)
    }

    /**
     * True for a fixed set of package names; used only when showAllWatchface is false, to drop
     * those entries from the list.
     */
    private fun isHiddenPackage(packageName: String): Boolean {
        return when (packageName) {
            "com.torsazo.wear.watchface.p5",
            "com.torsazo.wear.sleep.at",
            "com.torsazo.wear.watchface.aw",
            "com.torsazo.mwf.magicfaces" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Without a connection, shows a toast and returns without calling the view model.
     */
    private fun onActiveWatchface(data: IWatchface) {
        if (!viewModel.isConnected()) {
            ToastUtil.show("Please connect to watch first")
            return
        }
        viewModel.activate(data)
    }

    private fun onEditWatchface(data: IWatchface) {
        if (!viewModel.isConnected()) {
            ToastUtil.show("Please connect to watch first")
            return
        }
        // If launcher() returns null, the safe call does nothing; otherwise it navigates with this
        // fragment's NavController and the current watch id.
        viewModel.launcher()?.launch(findNavController(), data, viewModel.watchId())
    }

    private fun onWatchfaceFavoriteChange(data: IWatchface, action: Boolean) {
        if (action) {
            viewModel.addFavorite(data)
        } else {
            viewModel.removeFavorite(data)
        }
    }

    private fun clearHeaders(adapter: DownloadWatchfaceAdapter) {
        adapter.removeAllHeaderView()
    }

    /**
     * Runs on each banner emission. A non-empty list ensures exactly one header exists, shrinks
     * the empty view so it fits under the banner, and rebinds the pager; a null or empty list
     * removes all headers instead.
     */
    private fun showWatchfaces(headers: List<BannerItem>?) {
        val adapter = binding.recyclerView.adapter as DownloadWatchfaceAdapter
        if (headers != null && headers.isNotEmpty()) {
            //有头部时重新设置空布局的宽高
            val emptyView = adapter.emptyView
            val layoutParams = emptyView.layoutParams
            layoutParams.height = DensityUtils.screenHeight(requireActivity()) - DensityUtils.dp(280f)
            layoutParams.width = DensityUtils.screenWidth(requireActivity()) - DensityUtils
                    .dp(8f)
            ensureHeader(adapter)
            headerBinding.pager.adapter = WatchfacePagerAdapter(
                requireActivity(),
                headers,
            )
            headerBinding.pager.offscreenPageLimit = 1 + headers.size
            // With more than one banner the pager starts on index 1 and gets a page indicator; a
            // single banner starts at 0 with no indicator set up.
            headerBinding.pager.setCurrentItem(if (headers.size > 1) 1 else 0)
            if (headers.size > 1) {
                headerBinding.pageIndicator.setIndicatorCount(headers.size)
                headerBinding.pageIndicator.setViewPager(headerBinding.pager)
            }
        } else {
            clearHeaders(adapter)
        }
        // Runs in both branches, so the list lays out again after a header was added or removed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds the header only when the adapter has none, so repeated banner emissions never stack
     * duplicate headers.
     */
    private fun ensureHeader(adapter: DownloadWatchfaceAdapter) {
        if (adapter.headerLayoutCount <= 0) {
            adapter.addHeaderView(detachHeaderView())
        }
    }

    /**
     * An Android view can have only one parent, and adding one that is still attached throws. The
     * reused header root is therefore removed first from any previous parent, such as the list of
     * an earlier view.
     */
    private fun detachHeaderView(): ViewGroup {
        //若header有父，则手动移除
        val root = headerBinding.root
        if (root.parent != null) {
            (root.parent as ViewGroup).removeView(root)
        }
        return root
    }

    private fun setupViews(context: Context) {
        //topbar
        val topBar = binding.topBar
        // Finishes the activity only when the navigator has nothing to pop; otherwise this
        // listener does nothing itself.
        topBar.setOnBackClickListener {
            if (NavigationUtils.navigatorOf(topBar).canPopBack().not()) {
                requireActivity().finish()
            }
        }

        //swipeRefresh
        binding.swipeRefresh.run {
            // The spinner shows until the first watchface list arrives in the observer set up in
            // onViewCreated.
            isRefreshing = true
            setColorSchemeResources(ColorResources.refreshColor)
        }

        //recyclerView
        binding.recyclerView.run {
            adapter = DownloadWatchfaceAdapter(
                handleFavoriteChange = fun(data: IWatchface, action: Boolean) {
                    onWatchfaceFavoriteChange(data, action)
                },
                handleActiveWatchface = fun(data: IWatchface) {
                    onActiveWatchface(data)
                },
                handleEditWatchface = fun(data: IWatchface) {
                    onEditWatchface(data)
                },
                viewModel = viewModel
            ).apply {
                //列表为空时header与EmptyView同时显示
                setHeaderAndEmpty(true)
                //添加bannerview作为header
                addHeaderView(detachHeaderView())
                //无表盘时显示的布局
                setEmptyView(emptyBinding.root.also { (it.parent as? ViewGroup)?.removeView(it) })
                // Initial size for the no-banner case: full screen width, and screen height minus
                // 56 dp. showWatchfaces shrinks it once banners arrive.
                val layoutParams = this.emptyView.layoutParams
                layoutParams.height = DensityUtils.screenHeight(requireActivity()) - DensityUtils
                        .dp(56f)
                layoutParams.width = DensityUtils.screenWidth(requireActivity())
            }
            //设置表盘列表的布局样式
            val layoutManager = GridLayoutManager(requireContext(), 2)
            //添加支持header的布局
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val downAdapter = binding.recyclerView.adapter as DownloadWatchfaceAdapter
                    // The header sits at position 0 and takes both columns.
                    if (position == 0 && downAdapter.headerLayoutCount > 0) {
                        return 2
                    }
                    // With no watchfaces, the empty view spans both columns. Watchface rows are
                    // view type 0; the empty view is the only other row after the header.
                    if (downAdapter.getItemViewType(position) != 0) {
                        return 2
                    }
                    return 1
                }
            }
            this.layoutManager = layoutManager

            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val lpParams = view.layoutParams as GridLayoutManager.LayoutParams
                    val spanIndex = lpParams.spanIndex
                    val spanSize = lpParams.spanSize
                    val adapter = parent.adapter
                    val count = adapter?.itemCount ?: 0
                    val position = parent.getChildAdapterPosition(view)
                    //顶部留largeGap的空白
                    outRect.top = largeGap.toInt()

                    //列间距（第一列左为大，右为小；第二列右为大，左为小）
                    outRect.left = (if (spanIndex == 0) largeGap else smallGap).toInt()
                    // Example, with largeGap 8dp and smallGap 4dp: a left-column cell gets 8 left
                    // and 4 right, and a right-column cell gets 4 left and 8 right, so the two
                    // columns are 8 apart. A full-width row (spanIndex 0, span 2) gets 8 on both
                    // sides.
                    outRect.right = (if (spanIndex == 0 && spanSize < 2) smallGap else largeGap).toInt()
                    //最底下留largeGap的空白（考虑了单双列的情况）
                    outRect.bottom = if (position == count - 1 || (position == count - 2 && spanIndex == 0)) {
                        largeGap.toInt()
                    } else {
                        0
                    }
                }
            })
        }

        // Requested only after the adapter is set, so the watchfaces observer can safely cast it.
        viewModel.requestDownloaded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean without a default gives false when arguments exist but lack the key, so
        // asRoot stays true only when there are no arguments.
        asRoot = arguments?.getBoolean("as_root") ?: true
        showAllWatchface = arguments?.getBoolean("isShowAllWatchface", true) ?: true
    }

    /**
     * Kept as a field so that the same instance can be removed in onDestroyView.
     */
    private val listObserver = Observer<List<BannerItem>> {
        showWatchfaces(it)
    }

    override fun onDestroyView() {
        viewModel.banners().removeObserver(listObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        setupViews(context)
        //观察下载列表
        viewModel.watchfaces().observe(viewLifecycleOwner, {
            val list = if (showAllWatchface) {
                it
            } else {
                it.filter {
                    !isHiddenPackage(it.getPackageName())
                }
            }
            (binding.recyclerView.adapter as DownloadWatchfaceAdapter).run {
                setNewData(list)
                binding.swipeRefresh.run {
                    isRefreshing = false
                    isEnabled = false
                }
            }
        })
        viewModel.requestBanners()
        viewModel.banners().observe(viewLifecycleOwner, listObserver)
    }

    companion object
}
