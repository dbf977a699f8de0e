/*
 * Parses bytes as a WearMessage; malformed input throws InvalidProtocolBufferException.
 */
package com.google.android.gms.internal.wear_companion

internal class ProtoParser internal constructor() : MessageParser {
  @Throws(com.google.protobuf.InvalidProtocolBufferException::class)
  override fun parse(bytes: ByteArray): com.google.protobuf.MessageLite {
    return WearMessage.parseFrom(bytes)
  }
}
