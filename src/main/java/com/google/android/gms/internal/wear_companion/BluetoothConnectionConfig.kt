package com.google.android.gms.internal.wear_companion

import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Bluetooth connection manager configuration and constants. */
object BluetoothConnectionConfig {
  /** Bluetooth service UUID. */
  val serviceUuid = UUID.fromString("fafbdd20-83f0-4389-addf-917ac9dae5b2")

  /** Log tag and message prefix. */
  val logTags = TagValidator.makeTagPair(WearProxyTag.getTag(), "[BTConnMgr]")

  /** List of Statistic Window to track for statistics. */
  val statsWindows =
    listOf(
      1.toDuration(DurationUnit.MINUTES),
      10.toDuration(DurationUnit.MINUTES),
      1.toDuration(DurationUnit.HOURS),
      24.toDuration(DurationUnit.HOURS),
      Duration.INFINITE,
    )
}
