/*
 * Feeds WatchDiscoveryAdapter a list shaped as the discovery screen sends it and checks the view
 * type of each position, the name bound into a watch row and the device its click hands on. A
 * second update shows that list shape, not an entry's name, decides the types.
 */
package com.torsazo.setup.discovery.legacy

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep.DiscoveredDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchDiscoveryAdapterTest {

  @Test
  fun foundWatchesListBetweenTitleAndFooterAndAClickHandsOnTheWatch() {
    // Collects each device the click callback receives; the callback's first argument is ignored.
    val clicked = mutableListOf<DiscoveredDevice>()
    val adapter = WatchDiscoveryAdapter { _, device -> clicked += device }
    val watch = DiscoveredDevice("Watch A", "AA:BB:CC:DD:EE:FF")
    val footer = DiscoveredDevice("footer", "")
    // As the discovery screen hands them on: an empty title entry, the watches, the footer.
    adapter.updateDevices(arrayListOf(DiscoveredDevice("", ""), watch, footer))

    // getItemViewType returns ints, so the expected types are compared by ordinal.
    assertEquals(
      listOf(WatchDiscoveryAdapter.ItemType.TITLE_VIEW, WatchDiscoveryAdapter.ItemType.INFO_VIEW,
        WatchDiscoveryAdapter.ItemType.FOOTER_VIEW).map { it.ordinal },
      (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

    val parent = FrameLayout(RuntimeEnvironment.getApplication())
    // A holder for position 1's type, a watch row, bound to the watch.
    val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
    adapter.onBindViewHolder(row, 1)
    assertEquals("Watch A", row.itemView.findViewById<TextView>(com.torsazo.companion.R.id.device_name)!!.text)
    row.itemView.findViewById<android.view.View>(com.torsazo.companion.R.id.device_item)!!.performClick()
    // Exactly one click, carrying the same watch that was listed.
    assertEquals(listOf(watch), clicked)

    // Without watches only the footer is listed, and a "footer" name elsewhere is a watch row.
    adapter.updateDevices(arrayListOf(footer, footer))
    assertEquals(WatchDiscoveryAdapter.ItemType.INFO_VIEW.ordinal, adapter.getItemViewType(0))
  }
}
