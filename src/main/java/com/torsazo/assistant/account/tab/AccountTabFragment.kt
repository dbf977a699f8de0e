package com.torsazo.assistant.account.tab

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.torsazo.assistant.account.AccountHomeActivity
import com.torsazo.companion.at.R
import session.UserSession

/**
 * The home shell's account tab: the signed-in account, or the way to the sign-in screen while no
 * account is signed in, with the profile page ([com.torsazo.companion.aw.ui.ProfileFragment]) below.
 */
class AccountTabFragment : Fragment(R.layout.fragment_account_tab) {

    override fun onResume() {
        super.onResume()
        val view = requireView()
        val signedIn = !TextUtils.isEmpty(UserSession.getToken())
        ViewCompat.requireViewById<TextView>(view, R.id.account_message).text = if (signedIn) {
            getString(R.string.account_signed_in_as, UserSession.getAccount())
        } else {
            getString(R.string.account_sign_in_message)
        }
        ViewCompat.requireViewById<View>(view, R.id.login_btn).run {
            visibility = if (signedIn) View.GONE else View.VISIBLE
            setOnClickListener {
                startActivity(Intent(requireActivity(), AccountHomeActivity::class.java).putExtra("key_type", "key_login"))
            }
        }
    }
}
