package app.datastore

import androidx.datastore.core.CorruptionException

class NoOpCorruptionHandler<T> : f0.a_2<T> {
  /**
   * Rethrows the exception unchanged, so this handler never returns a value.
   */
  override suspend fun a(exception: CorruptionException): T {
    throw exception
  }
}
