/*
 * Watch face transfer actions, each paired with a fixed integer value.
 */
package com.google.android.libraries.wear.companion.watchfaces

enum class TransferAction(val value: Int) {
  UNKNOWN(0),
  ACTION_OPEN_EDITOR(1),
  ACTION_OPEN_PHOTO_PICKER(2);

  companion object
}
