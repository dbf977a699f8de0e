/*
 * Holds a path, a Contact and an assets map, and compares and hashes by all three, so items with
 * equal contents act as the same key in sets and maps.
 */
package com.google.android.gms.internal.wear_companion

class ContactDataItem(
    val path: String,
    val contact: Contact,
    val assets: Map<*, *>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContactDataItem) return false

    if (path != other.path) return false
    if (contact != other.contact) return false
    if (assets != other.assets) return false

    return true
  }

  /**
   * Computes 31*(31*hash(path)+hash(contact))+hash(assets) with wrapping Int arithmetic, so
   * objects that are equal under equals() hash alike.
   */
  override fun hashCode(): Int {
    var result = path.hashCode()
    result = 31 * result + contact.hashCode()
    result = 31 * result + assets.hashCode()
    return result
  }

  override fun toString(): String =
      "ContactDataItem(path=$path, contact=$contact, assets=$assets)"
}
