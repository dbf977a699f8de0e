/*
 * Feeds a list of accounts into rows built from the account item layout, diffing by account name
 * so only added or removed names change rows; each bound row also receives the removal callback
 * given at construction.
 */
package com.torsazo.companion.settings.accounts

import model.GoogleAccount
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.torsazo.companion.settings.ResourceLayouts

internal open class AccountsAdapter(private val accountRemovalCallback: AccountRemovalCallback) :
  ListAdapter<GoogleAccount, AccountViewHolder>(AccountDiffCallback) {
  override fun onBindViewHolder(
    viewHolder: AccountViewHolder,
    position: Int
  ) {
    viewHolder.bind(currentList[position], accountRemovalCallback)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AccountViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return AccountViewHolder(layoutInflater.inflate(ResourceLayouts.accountItem, parent, false)!!)
  }

  /**
   * A null list clears all rows.
   */
  open fun submitAccounts(accounts: List<GoogleAccount>?) {
    submitList(accounts)
  }
}
