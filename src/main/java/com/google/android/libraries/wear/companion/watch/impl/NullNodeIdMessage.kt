package com.google.android.libraries.wear.companion.watch.impl

/** This is a message function that just returns a static string. */
internal object NullNodeIdMessage : () -> String {
  /**
   * Constant text, so one shared object serves every caller.
   */
  override fun invoke(): String = "Watch configs found but nodeId is null"
}
