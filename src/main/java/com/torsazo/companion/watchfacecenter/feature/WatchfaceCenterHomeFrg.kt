/*
 * Shows the watchface center home, with a search bar, a banner pager and tabbed watchface lists in
 * a ViewPager2. Tabs and banner lists both come as LiveData from the activity-scoped view model.
 * setupViews registers each observer and then triggers the matching load. The tab adapter's list
 * starts empty and is refilled in place on each tabs update. The banner area is hidden when no
 * banners arrive, and the status bar color is reapplied whenever the fragment is shown again.
 */
package com.torsazo.companion.watchfacecenter.feature

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torsazo.companion.aw.watchfacecenter.ColorResources
import com.torsazo.companion.aw.watchfacecenter.R
import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel
import com.torsazo.companion.base.settings.AppSettings
import watchface.banner.WatchfacePagerAdapter
import watchface.binding.FragmentWatchfaceCenterHomeBinding
import watchface.model.BannerItem
import watchface.model.WatchfaceTabs.WatchfaceTab

class WatchfaceCenterHomeFrg :
  BaseBindingFragment<FragmentWatchfaceCenterHomeBinding>(FragmentWatchfaceCenterHomeBinding::inflate) {

  private val viewModel: WatchfaceCenterViewModel by activityViewModels()
  /**
   * Held as a field so onDestroyView can remove this same observer instance.
   */
  private val watchfaceListObserver =
    Observer<List<BannerItem>>(::showWatchfaceLists)

  companion object {}

  private fun setupViews(context: Context) {
    binding.searchBar.apply {
      setOnBackClickListener { requireActivity().finish() }
      // The destination depends on the region check. The launching intent's node id is forwarded
      // even when it is null.
      setOnSearchClickListener { view: View ->
        val action =
          if (AppSettings.isW3Oversea(view.context)) R.id.oversea_search
          else R.id.search
        this@WatchfaceCenterHomeFrg.findNavController()
          .navigate(
            action,
            bundleOf(
              "as_root" to false,
              "extra_node_id" to
                requireActivity().intent.getStringExtra("extra_node_id"),
              "isShowAllWatchface" to false
            )
          )
      }
      setOnMarketClickListener {
        this@WatchfaceCenterHomeFrg.findNavController().navigate(R.id.market)
      }
    }
    binding.viewPager.let { pager ->
      val items = mutableListOf<WatchfaceTab>()
      // The adapter starts with this empty list, and the tabs observer below clears and refills
      // adapter.items.
      pager.adapter = WatchfaceListFragmentAdapter(childFragmentManager, lifecycle, items)
    }
    binding.tabLayout.let { tab ->
      tab.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tabItem: TabLayout.Tab) {
            tabItem.view.let {
              // The last child of the tab view is treated as its label. It grows to 16 when
              // selected and shrinks to 12 when unselected, and non-TextView children are left
              // alone.
              val p = it.getChildAt(it.childCount - 1)
              if (p is TextView) {
                p.textSize = 16f
                p.invalidate()
              }
            }
          }

          override fun onTabUnselected(tabItem: TabLayout.Tab) {
            tabItem.view.let {
              val p = it.getChildAt(it.childCount - 1)
              if (p is TextView) {
                p.textSize = 12f
                p.invalidate()
              }
            }
          }

          override fun onTabReselected(tabItem: TabLayout.Tab) {}
        }
      )

      // Titles are read from the tabs LiveData when each tab is built. If the LiveData has no
      // value yet, the title is null.
      TabLayoutMediator(tab, binding.viewPager, true) { tabItem, position ->
          tabItem.text = viewModel.tabs().value?.get(position)?.title()
        }
        .attach()
    }
    // The list is replaced in place and notifyDataSetChanged is called, so the pages and the
    // mediator's tabs rebuild from the new items.
    viewModel.tabs().observe(viewLifecycleOwner) {
      val adapter = binding.viewPager.adapter as WatchfaceListFragmentAdapter
      adapter.items.run {
        clear()
        addAll(it)
      }
      binding.viewPager.adapter?.notifyDataSetChanged()
    }
    // The observers are registered before each load, so the loaded value is delivered to them.
    viewModel.loadTabs()
    viewModel.watchfaceLists().observe(viewLifecycleOwner, watchfaceListObserver)
    viewModel.loadWatchfaces()
  }

  private fun showWatchfaceLists(list: List<BannerItem>?) {
    // A null or empty list hides the whole content area instead.
    if (list != null && list.size > 0) {
      binding.contentLayout.visibility = View.VISIBLE
      val viewPage = binding.pager
      // A limit above the page count keeps every banner page alive offscreen.
      viewPage.offscreenPageLimit = list.size + 1
      val pagerAdapter = WatchfacePagerAdapter(requireActivity(), list)
      viewPage.adapter = pagerAdapter
      // With three banners the pager opens on index 1 and the indicator gets 3 dots. With one
      // banner it opens on index 0 and the indicator is not wired.
      viewPage.currentItem = if (list.size > 1) 1 else 0
      val pageIndicator = binding.pageIndicator
      if (list.size > 1) {
        pageIndicator.setIndicatorCount(list.size)
        pageIndicator.setViewPager(binding.pager)
      }
    } else {
      hideTabs()
    }
  }

  private fun hideTabs() {
    binding.contentLayout.visibility = View.GONE
  }

  override fun getStatusBarColor(): Int =
    ContextCompat.getColor(requireContext(), ColorResources.home_status_bar)

  override fun isLightStatusBarEnabled(): Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews(requireContext())
  }

  /**
   * Each time the fragment goes from hidden to shown, the status bar color is applied again.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      requireActivity().window.statusBarColor = getStatusBarColor()
    }
  }

  override fun onDestroyView() {
    // The observer is removed by its stored instance before the view is torn down.
    viewModel.watchfaceLists().removeObserver(watchfaceListObserver)
    super.onDestroyView()
  }
}
