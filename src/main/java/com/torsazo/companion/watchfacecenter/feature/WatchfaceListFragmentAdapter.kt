/*
 * Builds one list fragment per store tab for a ViewPager2. Each page is keyed by an id derived
 * from its tab's id rather than by its position.
 */
package com.torsazo.companion.watchfacecenter.feature

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import watchface.model.WatchfaceTabs.WatchfaceTab

/** The store home's tab pages, one a tab; the home refills [items] when the tabs change. */
class WatchfaceListFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val items: MutableList<WatchfaceTab>) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = WatchfaceListFragment.newInstance(items[position].id)

    override fun getItemId(position: Int): Long = items[position].stableId()

    /**
     * This uses the same id as getItemId. When items is refilled, fragments whose tab remains are
     * kept, and the rest are dropped.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.stableId() == itemId }

    private fun WatchfaceTab.stableId(): Long = id.hashCode().toLong()
}
