package com.torsazo.assistant.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torsazo.companion.at.R
import com.torsazo.companion.base.m3.BaseActivity
import java.util.Locale
import prefs.ThemePreferences
import session.UserSession

/**
 * Stand-in for the vendor account's sign-in screen (callers open it with key_type=key_login): the
 * account server can't be had here, so "Sign in" signs in, verifying nothing, as the account that
 * the setting "account.name" names. The session's token and wwid are that name, which the local
 * account server ([accountserver.AccountServer]) takes as the account; the account's region is the
 * phone's country. Unset, it never signs in.
 */
class AccountHomeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_account_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_sign_in)
        ActivityCompat.requireViewById<android.view.View>(this, R.id.login_btn).setOnClickListener {
            val account = System.getProperty("account.name")
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(this, R.string.account_sign_in_unavailable, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            UserSession.login(account, account, account)
            ThemePreferences.setRegionId(Locale.getDefault().country)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("action.LOGIN_SUCCESS"))
            finish()
        }
    }
}
