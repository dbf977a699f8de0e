package com.google.android.gms.internal.wear_companion

/** Parses one message read from a channel session (the bytes of one length-prefixed frame). */
interface zzbpx {
  fun zza(data: ByteArray): com.google.protobuf.MessageLite
}
