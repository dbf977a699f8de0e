/*
 * Maps a watch config entry to its id, which may be null.
 */
package com.google.android.libraries.wear.companion.watch.impl

import watchconfig.WatchConfigEntry

internal object WatchConfigIdExtractor : (WatchConfigEntry) -> String? {
  override fun invoke(entry: WatchConfigEntry): String? = entry.id
}
