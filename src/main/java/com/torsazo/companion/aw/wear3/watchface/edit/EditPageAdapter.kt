/*
 * Feeds a ViewPager2 one page per complication slot followed by one page per user style setting,
 * with both lists set from outside through setSlots and setStyles. Positions below slots.size are
 * slots (view type 1), and the rest are styles at position minus slots.size, a split shared by
 * getItem, getPageTitle and createFragment. Page ids are the items' hash codes.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torsazo.android.common.utils.Logger
import complication.ui.ComplicationListFragment
import com.torsazo.companion.R
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import stylepicker.BooleanStyleFragment
import stylepicker.ListStyleFragment
import stylepicker.OptionStyleFragment
import userstyle.ValueStyleFragment
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting

internal class EditPageAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
): FragmentStateAdapter(fragmentManager, lifecycle) {
    private val slots = ArrayList<ComplicationSlot>()
    private val styles = ArrayList<UserStyleSetting>()

    fun setSlots(slots: List<ComplicationSlot>) {
        // A list equal to the current one returns here without changing the pages.
        if (this.slots == slots) {
            Logger.log("WatchfaceEditFrg", "addSlot no change")
            return
        }
        // The first non-empty list is announced as an insertion at position 0, ahead of any style
        // pages; any later list replaces the old one and refreshes every page.
        if (this.slots.isEmpty()) {
            this.slots.addAll(slots)
            notifyItemRangeInserted(0, slots.size)
        } else {
            this.slots.clear()
            this.slots.addAll(slots)
            notifyDataSetChanged()
        }
    }

    fun setStyles(styles: List<UserStyleSetting>) {
        if (this.styles == styles) {
            Logger.log("WatchfaceEditFrg", "addStyle no change")
            return
        }
        if (this.styles.isEmpty()) {
            this.styles.addAll(styles)
            // Style pages sit after the slot pages, so the insertion starts at slots.size; with 3
            // slots and 2 new styles it covers positions 3 and 4.
            notifyItemRangeInserted(this.slots.size, styles.size)
        } else {
            this.styles.clear()
            this.styles.addAll(styles)
            notifyDataSetChanged()
        }
    }

    /**
     * Builds the ids in page order from each item's hashCode, matching getItemId, and rebuilds
     * them on every call.
     */
    fun collectItemIds(): ArrayList<Long> {
        val items = ArrayList<Long>()
        (slots + styles).forEach {
            items.add(it.hashCode().toLong())
        }
        return items
    }

    public fun getPageTitle(position: Int): CharSequence {
        // Slot pages are titled from the template with the slot id, and style pages use the
        // setting's display name.
        return if (getItemViewType(position) == 1) {
            context.getString(R.string.template_complication, slots[position].slotId.toString())
        } else {
            styles[position - slots.size].displayName
        }
    }

    public fun getItem(position: Int): Any {
        // Example: with 3 slots and 2 styles, position 1 returns slots[1] and position 4 returns
        // styles[1].
        return if (slots.size > position) {
            slots[position]
        } else {
            styles[position - slots.size]
        }
    }

    override fun getItemCount(): Int {
        return slots.size + styles.size
    }

    override fun getItemId(position: Int): Long {
        // Returns 0 when there are no pages instead of indexing the empty lists.
        if (itemCount == 0) return 0L
        return getItem(position).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (slots.size > position) {
            1
        } else {
            2
        }
    }

    /**
     * FragmentStateAdapter asks this to decide whether an existing or saved fragment still matches
     * a current page.
     */
    override fun containsItem(itemId: Long): Boolean {
        return collectItemIds().contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = when (getItemViewType(position)) {
            1 -> {
                ComplicationListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("slot_id", slots[position].slotId)
                    }
                }
            }
            else -> {
                val style = styles[position - slots.size]
                // The setting's current option type picks the editor page; range options of either
                // number type share one page, and an unknown type gets a plain empty Fragment.
                val fragment = when (style.currentOption) {
                    is BooleanStyleOption -> BooleanStyleFragment()
                    is LongRangeStyleOption, is DoubleRangeStyleOption -> ValueStyleFragment()
                    is ListStyleOption -> OptionStyleFragment()
                    is ComplicationsStyleOption -> ListStyleFragment()
                    else -> Fragment()
                }
                fragment.apply {
                    arguments = Bundle().apply {
                        putString("style_id", style.id)
                    }
                }
            }
        }

        return fragment
    }
}
