package com.google.android.gms.internal.wear_companion

import reactive.StateFlow
import result.Result2

/**
 * A channel session to one watch node (PacketChannelConnection opens it over the data layer's
 * channels). connect answers a stream that receives the session's reader/writer pair, or a zzbpu
 * failure; release ends the session. T is the message type that the session's reader parses.
 */
interface IoProvider<T> {
  fun connect(remoteNodeId: String): StateFlow<Result2<IO, zzbpu>>

  fun release()
}
