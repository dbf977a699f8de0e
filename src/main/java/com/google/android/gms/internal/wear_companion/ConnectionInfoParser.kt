package com.google.android.gms.internal.wear_companion

/**
 * A [MessageParser] that parses bytes into [SetupMessage] protos.
 */
internal class ConnectionInfoParser internal constructor() : MessageParser {
    /**
     * Declared so Java callers must handle bytes that are not a valid SetupMessage.
     */
    @Throws(com.google.protobuf.InvalidProtocolBufferException::class)
    override fun parse(bytes: ByteArray): com.google.protobuf.MessageLite {
      return SetupMessage.parseFrom(bytes)
    }
  }
