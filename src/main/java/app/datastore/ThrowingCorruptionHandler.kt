/*
 * Rethrows each CorruptionException unchanged, so a read of corrupt data fails instead of
 * recovering.
 */
package app.datastore

import androidx.datastore.core.CorruptionException

class ThrowingCorruptionHandler<T> : androidx.datastore.core.CorruptionHandler<T> {
  override suspend fun handleCorruption(exception: CorruptionException): T {
    throw exception
  }
}
