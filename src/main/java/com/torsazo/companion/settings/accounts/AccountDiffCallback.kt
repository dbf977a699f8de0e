package com.torsazo.companion.settings.accounts

import model.GoogleAccount
import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks compare only the account name. An account whose other fields change keeps its row
 * and is not rebound.
 */
object AccountDiffCallback : DiffUtil.ItemCallback<GoogleAccount>() {
  override fun areItemsTheSame(
    oldAccount: GoogleAccount,
    newAccount: GoogleAccount
  ) = oldAccount.name == newAccount.name

  override fun areContentsTheSame(
    oldAccount: GoogleAccount,
    newAccount: GoogleAccount
  ) = oldAccount.name == newAccount.name
}
