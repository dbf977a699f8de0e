package com.google.android.gms.internal.wear_companion

import com.google.protobuf.MessageLite

/** Parses the frames of a channel session into the session's messages. */
interface MessageParser : zzbpx {
  fun parse(bytes: ByteArray): MessageLite

  override fun zza(data: ByteArray): MessageLite = parse(data)
}
