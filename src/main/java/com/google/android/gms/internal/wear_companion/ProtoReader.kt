package com.google.android.gms.internal.wear_companion

import com.google.protobuf.MessageLite
import java.io.Closeable
import reactive.StateFlow

/** The reading end of a channel session: the messages parsed from the stream, in order. */
interface ProtoReader : Closeable {
  fun messages(): StateFlow<MessageLite>
}
