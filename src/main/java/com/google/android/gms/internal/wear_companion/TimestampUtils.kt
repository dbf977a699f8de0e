package com.google.android.gms.internal.wear_companion

import com.google.protobuf.Timestamp

/** Builds protobuf timestamps. */
object TimestampUtils {
  /** The instant [millis] milliseconds after the epoch (negative values count back from it). */
  fun fromMillis(millis: Long): Timestamp =
    Timestamp.newBuilder()
      .setSeconds(Math.floorDiv(millis, 1000L))
      .setNanos((Math.floorMod(millis, 1000L) * 1_000_000L).toInt())
      .build()
}
