/*
 * Rethrows every CorruptionException it is given, so corrupt data is never replaced.
 */
package app.datastore

import androidx.datastore.core.CorruptionException

class NoOpCorruptionHandler<T> : androidx.datastore.core.CorruptionHandler<T> {
  override suspend fun handleCorruption(exception: CorruptionException): T {
    throw exception
  }
}
