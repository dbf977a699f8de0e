package com.torsazo.companion.device

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.materialswitch.MaterialSwitch
import com.torsazo.companion.R
import com.torsazo.companion.aw.ui.main.PiiDialogModule
import prefs.UserPreferences
import utils.AppInfo

/**
 * The details of the PII consent, where the user can change their answer; a change goes to the
 * account server as the consent dialog's answer does.
 */
class PiiAlterActivity : AppCompatActivity() {
    private val piiModule = PiiDialogModule()
    private val subscriptions = piiModule.createCompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pii_alter)
        requireViewById<TextView>(R.id.pii_tip).text = getString(R.string.pii_alert_tip, AppInfo.getAppName(this))
        val permission = requireViewById<MaterialSwitch>(R.id.pii_switch)
        permission.isChecked = UserPreferences.getPiiPermission()
        permission.setOnCheckedChangeListener { _, checked ->
            UserPreferences.setPiiPermission(checked)
            UserPreferences.setPiiAnswered(true)
            piiModule.updatePiiPermission(checked, subscriptions)
        }
    }
}
