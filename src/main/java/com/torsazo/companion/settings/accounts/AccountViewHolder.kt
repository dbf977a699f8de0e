/*
 * Shows one watch account as a row with its name and a switch that starts on. Switching it off
 * opens a confirmation dialog that can only be closed by its buttons. Confirming passes the
 * account to the removal callback, and cancelling turns the switch back on. bind must run for each
 * row before use, since it sets both the switch state and its listener.
 */
package com.torsazo.companion.settings.accounts

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.torsazo.companion.settings.Ids
import com.torsazo.companion.settings.ProfileStrings
import com.torsazo.companion.settings.ResourceStyles
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.GoogleAccount

class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val nameText = view.findViewById<TextView>(Ids.accountName)!!
  private val enableSwitch = view.findViewById<MaterialSwitch>(Ids.accountSwitch)!!
  private val context: Context = view.context

  /**
   * The switch is set before the new listener is installed. A listener left from an earlier bind
   * of this recycled row therefore sees checked=true, which confirmRemoval ignores.
   */
  internal fun bind(account: GoogleAccount, accountRemovalCallback: AccountRemovalCallback) {
    // The switch starts on; turning it off asks for confirmation before the account is removed
    enableSwitch.isChecked = true
    nameText.text = account.name
    enableSwitch.setOnCheckedChangeListener { compoundButton, checked ->
      confirmRemoval(accountRemovalCallback, account, compoundButton, checked)
    }
  }

  private fun confirmRemoval(
    accountRemovalCallback: AccountRemovalCallback,
    account: GoogleAccount,
    compoundButton: CompoundButton,
    checked: Boolean,
  ) {
    // Only the off transition opens the dialog. Cancelling turns the switch back on, which
    // re-enters here with checked=true and does nothing.
    if (!checked) {
      MaterialAlertDialogBuilder(context, ResourceStyles.alertDialogTheme)
        .setTitle(ProfileStrings.removeAccountTitle)
        .setMessage(ProfileStrings.removeAccountMessage)
        .setPositiveButton(ProfileStrings.removeAccountConfirm) { dialogInterface, i ->
          onRemovalConfirmed(accountRemovalCallback,account, dialogInterface, i )
        }
        .setNegativeButton(ProfileStrings.cancel) { dialogInterface, i ->
          onRemovalCancelled(dialogInterface, i)
        }
        .setCancelable(false)
        .show()
    }
  }

  private fun onRemovalConfirmed(accountRemovalCallback: AccountRemovalCallback,
                                 account: GoogleAccount, dialogInterface: DialogInterface, which: Int) {
    // The callback only receives the account. The switch is left off to match the removal.
    accountRemovalCallback.onRemoveClick(account)
    enableSwitch.isChecked = false
  }

  private fun onRemovalCancelled(dialogInterface: DialogInterface, which: Int) {
    enableSwitch.isChecked = true
  }
}
