/*
 * Warning text that RePairWatchAction logs when a watch lacks a Bluetooth address; it embeds the
 * watch's string form.
 */
package com.google.android.libraries.wear.companion.watch.impl

import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class NoBluetoothAddressMessage(val watch: PairedWatch) : () -> String {
  override fun invoke(): String = "Cannot RePair watch $watch as it is missing a bluetooth address"
}
