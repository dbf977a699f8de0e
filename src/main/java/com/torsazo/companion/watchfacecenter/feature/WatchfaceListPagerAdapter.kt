/*
 * Feeds a ViewPager2 one WatchfaceListFragment per tab, so the page count equals the tab list's
 * size.
 */
package com.torsazo.companion.watchfacecenter.feature

import ai.WatchfaceTabs
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class WatchfaceListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val list: List<WatchfaceTabs.Tab>) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each page is built only from the id of the tab at that position.
     */
    override fun createFragment(position: Int): Fragment {
        return WatchfaceListFragment.newInstance(list[position].id)
    }
}
