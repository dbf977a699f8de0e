/*
 * Shows the help layout with a title and a button that opens the system screen where apps are
 * given notification listener access.
 */
package com.torsazo.w3device

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import yi.R

class HelpActivity : com.torsazo.companion.base.m3.BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a layout without notification_settings fail here with an exception.
        findViewById<View>(R.id.notification_settings)!!.setOnClickListener { view: View ->
            this@HelpActivity.openNotificationSettings(view)
        }
        setTitle(R.string.help_title)
    }

    private fun openNotificationSettings(view: View) {
        val settingsIntent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        startActivity(settingsIntent)
    }
}
