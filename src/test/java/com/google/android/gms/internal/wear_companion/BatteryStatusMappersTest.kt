package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch's battery stats data item, read into the battery model's status and saver mode. */
@RunWith(RobolectricTestRunner::class)
class BatteryStatusMappersTest {
  private fun snapshot(vararg ints: Pair<String, Int>) =
    BatteryStatsSnapshot(DataMap().apply { ints.forEach { (key, value) -> putInt(key, value) } })

  @Test
  fun pluggedInReadsAsChargingOrFullWhateverTheReportedStatus() {
    val usb = snapshot("status" to 3, "plugged" to 2)
    assertEquals(ApiBatteryStatus.DISCHARGING, usb.status)
    assertEquals(BatteryStatus.CHARGING, toBatteryStatus(usb.status, usb.plugged))
    assertEquals(
      BatteryStatus.FULL,
      toBatteryStatus(ApiBatteryStatus.FULL, ApiPluggedType.PLUGGED_WIRELESS),
    )
  }

  @Test
  fun unpluggedKeepsTheStatusAndUnknownValuesFallBack() {
    val unplugged = snapshot("status" to 4, "plugged" to 3, "battery_saver_mode" to 9)
    assertEquals(ApiPluggedType.NOT_PLUGGED, unplugged.plugged)
    assertEquals(BatteryStatus.NOT_CHARGING, toBatteryStatus(unplugged.status, unplugged.plugged))
    assertEquals(ApiBatteryStatus.UNKNOWN, snapshot().status)
    assertEquals(BatterySaverMode.NONE, unplugged.batterySaverMode.toBatterySaverMode())
    assertEquals(
      BatterySaverMode.TIME_ONLY,
      snapshot("battery_saver_mode" to 3).batterySaverMode.toBatterySaverMode(),
    )
    assertEquals(BatterySaverMode.NONE, BatterySaverMode2.UNRECOGNIZED.toBatterySaverModeFromProto())
    assertEquals(
      BatterySaverMode.LIGHT,
      BatterySaverMode2.BATTERY_SAVER_MODE_LIGHT.toBatterySaverModeFromProto(),
    )
  }
}
