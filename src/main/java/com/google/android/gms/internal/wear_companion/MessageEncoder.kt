/*
 * Encodes outgoing proxy messages as big-endian byte arrays that start with a one-byte
 * ProxyMessageType code followed by a four-byte id.
 */
package com.google.android.gms.internal.wear_companion

import java.nio.ByteBuffer

internal object MessageEncoder {

  fun encodeActiveNetworkState(id: Int, isMetered: Boolean): ByteArray {
    val scratchBuffer = ByteBuffer.allocate(6)
    scratchBuffer.put(ProxyMessageType.ACTIVE_NETWORK_STATE.code)
    scratchBuffer.putInt(id)
    scratchBuffer.put((if (isMetered) 1 else 0).toByte())
    return scratchBuffer.array()
  }

  fun encodePullData(id: Int, payload: ByteArray): ByteArray {
    // The header is seven bytes: the type code, the four-byte id and a two-byte payload length. A
    // 3-byte payload gives a 10-byte array.
    val scratchBuffer = ByteBuffer.allocate(7 + payload.size)
    scratchBuffer.put(ProxyMessageType.PULL_DATA.code)
    scratchBuffer.putInt(id)
    scratchBuffer.putShort(payload.size.toShort())
    scratchBuffer.put(payload)
    return scratchBuffer.array()
  }
}
