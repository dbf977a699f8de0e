package com.google.android.gms.internal.wear_companion

public class zzfwv internal constructor() : zzbpx {
  /**
   * Malformed bytes surface as com.google.protobuf.InvalidProtocolBufferException, which callers must handle.
   */
  @Throws(com.google.protobuf.InvalidProtocolBufferException::class)
  override fun zza(data: ByteArray): com.google.protobuf.MessageLite {
    return ChannelMessage.zzc(data)
  }
}
