/*
 * Builds BatteryStatsSnapshot from a DataMap of int entries. It checks how status, plugged and
 * battery saver mode values map to the API enums, including the fallbacks for values the mapping
 * does not know and for a missing key.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch's battery stats data item, read for the battery model. */
@RunWith(RobolectricTestRunner::class)
class BatteryStatsSnapshotTest {
  /**
   * Only ints are put, and any key not passed in is absent from the map.
   */
  private fun snapshot(vararg ints: Pair<String, Int>) =
    BatteryStatsSnapshot(DataMap().apply { ints.forEach { (key, value) -> putInt(key, value) } })

  @Test
  fun readsTheWatchsStatsAndUnknownValuesFallBack() {
    val usb = snapshot("status" to 3, "plugged" to 2, "battery_saver_mode" to 3)
    assertEquals(ApiBatteryStatus.DISCHARGING, usb.status)
    assertEquals(ApiPluggedType.PLUGGED_U_S_B, usb.plugged)
    assertEquals(ApiBatterySaverMode.TIME_ONLY, usb.batterySaverMode)

    val odd = snapshot("status" to 0, "plugged" to 3, "battery_saver_mode" to 9)
    assertEquals(ApiBatteryStatus.UNKNOWN, odd.status)
    assertEquals(ApiPluggedType.NOT_PLUGGED, odd.plugged)
    assertEquals(ApiBatterySaverMode.NONE, odd.batterySaverMode)
    // An empty map yields UNKNOWN status, the same as an unrecognised value.
    assertEquals(ApiBatteryStatus.UNKNOWN, snapshot().status)
  }
}
