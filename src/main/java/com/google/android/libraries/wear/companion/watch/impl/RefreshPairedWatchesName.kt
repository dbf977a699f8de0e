/*
 * Supplies the fixed operation name refreshPairedWatches as a function value.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object RefreshPairedWatchesName : () -> String {
  override fun invoke(): String = "refreshPairedWatches"
}
