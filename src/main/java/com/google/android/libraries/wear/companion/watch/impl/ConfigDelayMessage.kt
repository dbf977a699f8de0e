package com.google.android.libraries.wear.companion.watch.impl

/** This is a message function that reports a connection config still present after a delay. */
internal class ConfigDelayMessage(private val delaySeconds: Int) : () -> String {
  /**
   * For example, delaySeconds 5 yields "...exists even after 5 second delay."
   */
  override fun invoke(): String =
    "Connection config for the watch exists even after $delaySeconds second delay."
}
