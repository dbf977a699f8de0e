package com.torsazo.assistant.account

import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.torsazo.companion.at.R
import com.torsazo.companion.base.m3.BaseActivity

/**
 * Stand-in for the vendor account's sign-in screen (callers open it with key_type=key_login): the
 * account server can't be had here, so it never signs in and the session stays signed out.
 */
class AccountHomeActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_account_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_sign_in)
        ActivityCompat.requireViewById<android.view.View>(this, R.id.login_btn).setOnClickListener {
            Toast.makeText(this, R.string.account_sign_in_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
