package com.google.android.gms.internal.wear_companion

import com.google.protobuf.MessageLite
import java.io.Closeable

/** The writing end of a channel session: write answers true once the message is sent. */
interface ProtoWriter : Closeable {
  fun write(message: MessageLite): CurrentValueSingle<Boolean?>
}
