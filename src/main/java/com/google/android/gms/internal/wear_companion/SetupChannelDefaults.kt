package com.google.android.gms.internal.wear_companion

/**
 * The setup channel's message parser: each frame read from `/setup/channel` is a [SetupMessage].
 * A frame that does not parse throws InvalidProtocolBufferException, an IOException, so the
 * channel's reader reports it as a broken stream.
 */
class SetupChannelDefaults private constructor() {
  fun create(): zzbpx =
    object : zzbpx {
      override fun zza(data: ByteArray): com.google.protobuf.MessageLite = SetupMessage.parseFrom(data)
    }

  companion object {
    @JvmField val INSTANCE = SetupChannelDefaults()
  }
}
