package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Ref

/**
 * Lambda for reading. Reads from the [WearNodeConnection]'s input stream into its buffer,
 * starting at [offset].
 */
internal class ReadLambda(val node: WearNodeConnection, val offset: Ref.IntRef) : () -> Int {
  /**
   * Fills only the space left after offset. Returns the byte count, -1 at end of stream, or 0 when
   * the buffer is full.
   */
  override fun invoke(): Int =
    node.inputStream.read(node.buffer, offset.element, node.bufferSize - offset.element)
}
