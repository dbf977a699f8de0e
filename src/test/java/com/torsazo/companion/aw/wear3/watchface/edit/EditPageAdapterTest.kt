/*
 * Checks how the watch-face editor's page adapter orders and builds its pages. Each complication
 * slot gets a page first, then each style setting gets one, chosen by the kind of that style's
 * current option. Small private classes implement the companion library's slot, style setting and
 * option types with fixed values. Styles are set before slots, yet the slot page still comes
 * first, so the order comes from the adapter and not from the order of the calls. The test then
 * replaces the styles, to check that the page count follows the newest list.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationChoice
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationGroup
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting
import complication.ui.ComplicationListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stylepicker.BooleanStyleFragment
import stylepicker.ListStyleFragment
import stylepicker.OptionStyleFragment
import userstyle.ValueStyleFragment

@RunWith(RobolectricTestRunner::class)
class EditPageAdapterTest {
  /**
   * A slot with no bounds, no provider groups and a current choice with no provider. The test
   * checks only its id.
   */
  private class Slot(override val slotId: Int) : ComplicationSlot {
    override val bounds: Rect? = null
    override val providerApps: List<ComplicationGroup> = emptyList()
    override val currentComplication: ComplicationChoice = object : ComplicationChoice {
      override val provider = null
    }
  }

  /**
   * Holds one option as both the current option and the only option. Its display name is "Style "
   * plus the id, which the page titles repeat.
   */
  private class Style(override val id: String, override val currentOption: StyleOption) : UserStyleSetting() {
    override val displayName = "Style $id"
    override val description = ""
    override val icon: Drawable? = null
    override val options = listOf(currentOption)
  }

  /**
   * A list option whose screen reader name repeats its display name, with a plain colour drawable
   * as its icon.
   */
  private class Icon(override val id: ByteArray, override val displayName: String) : ListStyleOption() {
    override val screenReaderName = displayName
    override val icon: Drawable = ColorDrawable()
  }

  /**
   * A complications layout option. Its fixed names and icon keep it apart from the plain list
   * option.
   */
  private class Layout(override val id: ByteArray) : ComplicationsStyleOption() {
    override val displayName = "layout"
    override val screenReaderName = "layout"
    override val icon: Drawable = ColorDrawable()
  }

  /**
   * The id is a single byte, 1 for true and 0 for false.
   */
  private class Toggle(override val value: Boolean) : BooleanStyleOption() {
    override val id = byteArrayOf(if (value) 1 else 0)
  }

  @Test
  fun slotPagesComeFirstAndEachStyleGetsThePageOfItsOptionKind() {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val adapter = EditPageAdapter(activity, activity.supportFragmentManager, activity.lifecycle)
    val styles = listOf(
      Style("toggle", Toggle(true)), Style("colour", Icon(byteArrayOf(1), "Red")),
      Style("layout", Layout(byteArrayOf(2))), Style("hands", LongRangeStyleOption(3)),
      Style("size", DoubleRangeStyleOption(0.5)))
    adapter.setStyles(styles)
    adapter.setSlots(listOf(Slot(7)))

    // One slot page plus five style pages gives 6.
    assertEquals(6, adapter.itemCount)
    // A slot page's title is "Slot " plus its slot id, and a style page's title is its style's
    // display name.
    assertEquals("Slot 7", adapter.getPageTitle(0))
    assertEquals("Style toggle", adapter.getPageTitle(1))
    val slotPage = adapter.createFragment(0)
    assertTrue(slotPage is ComplicationListFragment)
    // The slot page receives its slot's id in its arguments under slot_id.
    assertEquals(7, slotPage.requireArguments().getInt("slot_id"))
    val pages = (1..5).map { adapter.createFragment(it) }
    // The plain list option maps to the option page and the complications layout to the list page,
    // while the long and double range options share the value page.
    assertEquals(
      listOf(BooleanStyleFragment::class, OptionStyleFragment::class, ListStyleFragment::class,
        ValueStyleFragment::class, ValueStyleFragment::class),
      pages.map { it::class })
    // pages[1] is the colour style's page, which receives its style's id under style_id.
    assertEquals("colour", pages[1].requireArguments().getString("style_id"))

    // Fewer styles drop the other style pages; other styles replace the pages.
    adapter.setStyles(styles.take(2))
    // Two styles plus the one slot gives 3.
    assertEquals(3, adapter.itemCount)
    adapter.setStyles(listOf(Style("other", Toggle(false))))
    // One different style replaces both earlier ones: 1 slot plus 1 style gives 2.
    assertEquals(2, adapter.itemCount)
  }
}
