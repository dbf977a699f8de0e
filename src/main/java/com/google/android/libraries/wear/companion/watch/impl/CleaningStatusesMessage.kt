/*
 * Fixed log text for clearing obsolete watch statuses; it holds no state, so a single shared
 * object is enough.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object CleaningStatusesMessage : () -> String {
  override fun invoke(): String = "Cleaning up obsolete watch statuses."
}
