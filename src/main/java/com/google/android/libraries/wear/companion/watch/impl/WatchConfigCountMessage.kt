package com.google.android.libraries.wear.companion.watch.impl

/** This is a message function that reports how many watch configs were found. */
internal class WatchConfigCountMessage(private val host: WatchApiImpl) : () -> String {
  /**
   * Reads the map size each time it is invoked, not at construction.
   */
  override fun invoke(): String = "Found ${host.watchesByNodeId.size} watch configs"
}
