/*
 * Shows a Health Connect intro screen whose connect button checks SDK availability and then either
 * launches the permission request or asks HealthConnectManager to open the provider install. When
 * Health Connect starts the screen with its rationale action, it opens a help URL through an
 * in-app browser intent and closes. The permission callback is registered in onCreate before any
 * launch. On a full grant it resets a stored cancel counter and finishes; on a partial or refused
 * grant it increments that counter, and once the counter has reached two, the manager launches its
 * own permission request instead.
 */
package com.torsazo.health.connect

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.torsazo.companion.base.m3.BaseActivity
import com.torsazo.companion.base.settings.AppSettings
import connectresources.IdResources
import connectresources.LayoutIds
import connectresources.StringResources

class HealthConnectIntroActivity : BaseActivity() {

    private lateinit var requestPermissions: ActivityResultLauncher<Set<String>>

    private val viewModel: HealthConnectManager by lazy {
        HealthConnectManager(applicationContext, lifecycleScope)
    }

    private fun checkPermissions() {
        // Statuses other than the two handled here fall through, so the click does nothing.
        when (HealthConnectClient.getSdkStatus(this)) {
            HealthConnectClient.SDK_AVAILABLE -> {
                requestPermissions.launch(HealthConnectManager.requiredPermissions)
            }
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                viewModel.openHealthConnectInstall()
            }
        }
    }

    private fun openBrowser() {
        val url = resources.getString(StringResources.healthConnectHelpUrl)
        val intent = Intent("com.torsazo.action.OPEN_BROWSER_OVERSEA")
        intent.putExtra("browser_url", url)
        intent.setPackage(packageName)
        startActivity(intent)
    }

    override fun getLayoutId(): Int = LayoutIds.healthConnectIntro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Health Connect opens this screen to show the permissions rationale.
        if ("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE" == intent.action) {
            openBrowser()
            finish()
            return
        }

        // The launcher is lateinit, so the click listener set below must not run before this
        // registration.
        requestPermissions =
            registerForActivityResult(viewModel.getPermissionContract()) { permissions ->
                val isAllPermissionsGranted =
                    permissions.containsAll(HealthConnectManager.requiredPermissions)
                if (isAllPermissionsGranted) {
                    AppSettings.setHealthConnectPermissionCancelCount(0)
                    finish()
                } else {
                    val cancelCount = AppSettings.getHealthConnectPermissionCancelCount()
                    // The third refusal triggers this branch, because the first two raise the
                    // counter from 0 to 1 and then 2; the counter then stays at 2.
                    if (cancelCount >= 2) {
                        viewModel.launchPermissionRequest(this)
                    } else {
                        AppSettings.setHealthConnectPermissionCancelCount(cancelCount + 1)
                    }
                }
            }

        findViewById<MaterialButton>(IdResources.connectButton)!!.setOnClickListener {
            checkPermissions()
        }
    }

    companion object {
    }
}
