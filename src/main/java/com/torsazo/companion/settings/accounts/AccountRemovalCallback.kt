/*
 * Lets a row report which account the user chose to remove.
 */
package com.torsazo.companion.settings.accounts

import model.GoogleAccount

internal fun interface AccountRemovalCallback {
  fun onRemoveClick(account: GoogleAccount)
}
