/*
 * Maps a watch config entry to its address, which may be null.
 */
package com.google.android.libraries.wear.companion.watch.impl

import watchconfig.WatchConfigEntry

internal object WatchConfigAddressExtractor : (WatchConfigEntry) -> String? {
  override fun invoke(entry: WatchConfigEntry): String? = entry.address
}
