package app.parcel

import androidx.health.platform.client.proto.y0_2

/**
 * Base class for wrappers around a proto value. Two wrappers of the same class are equal when
 * their values are equal.
 */
internal abstract class ProtoValueWrapper<T : y0_2> {
  abstract val value: T

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same class, so wrappers of different subclasses never compare equal even
    // when their values match.
    if (other == null || javaClass != other.javaClass) return false
    return value == (other as ProtoValueWrapper<*>).value
  }

  override fun hashCode(): Int {
    // Agrees with equals, because equal values give equal hashes.
    return value.hashCode()
  }
}
