/*
 * Holds a watch model id, whether it needs pairing, and optional pairing bytes, with equals,
 * hashCode and toString redone so the byte array counts by its content instead of by reference.
 */
package com.google.android.gms.internal.wear_companion

data class CaltaVoData(
  val modelId: String,
  val needsPairing: Boolean,
  val pairingData: ByteArray?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is CaltaVoData) return false

    if (modelId != other.modelId) return false
    if (needsPairing != other.needsPairing) return false
    // Two null arrays are equal; a null and a non-null array are not.
    return pairingData.contentEquals(other.pairingData)
  }

  override fun hashCode(): Int {
    var result = modelId.hashCode()
    result = 31 * result + needsPairing.hashCode()
    result = 31 * result + pairingData.contentHashCode()
    return result
  }

  override fun toString(): String =
    "CaltaVoData(modelId=$modelId, needsPairing=$needsPairing, pairingData=${pairingData.contentToString()})"
}
