/*
 * Lets DataStore keep one protobuf-lite message type. Reads parse the stream with the default
 * value's parser and the given extension registry; writes serialize the message straight to the
 * output.
 */
package com.google.android.gms.internal.wear_companion

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import java.io.InputStream
import java.io.OutputStream

/** DataStore serializer of one protobuf-lite message type, parsed with the given extensions. */
class ProtoDataStoreSerializer<T : MessageLite>(
  override val defaultValue: T,
  private val extensionRegistry: ExtensionRegistryLite,
) : Serializer<T> {
  override suspend fun readFrom(input: InputStream): T {
    try {
      @Suppress("UNCHECKED_CAST")
      return defaultValue.parserForType.parseFrom(input, extensionRegistry) as T
    } catch (e: InvalidProtocolBufferException) {
      // Turning a parse failure into CorruptionException lets DataStore treat the file as corrupt
      // rather than as an ordinary read error.
      throw CorruptionException("Cannot read proto.", e)
    }
  }

  override suspend fun writeTo(t: T, output: OutputStream) {
    t.writeTo(output)
  }
}
