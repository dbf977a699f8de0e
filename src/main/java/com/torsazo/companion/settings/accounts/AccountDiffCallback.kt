package com.torsazo.companion.settings.accounts

import account.Account
import androidx.recyclerview.widget.DiffUtil

/**
 * Both checks compare only id(). An account whose other fields change keeps its row and is not
 * rebound.
 */
object AccountDiffCallback : DiffUtil.ItemCallback<Account>() {
  override fun areItemsTheSame(
    oldAccount: Account,
    newAccount: Account
  ) = oldAccount.id() == newAccount.id()

  override fun areContentsTheSame(
    oldAccount: Account,
    newAccount: Account
  ) = oldAccount.id() == newAccount.id()
}
