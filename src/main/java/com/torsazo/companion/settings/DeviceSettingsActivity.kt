package com.torsazo.companion.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import esim.WatchProfile

/**
 * The settings of one watch: hosts the settings graph, with [MainSettingFragment] as its root.
 * Every settings page reads the watch's peer id from this activity's intent ("extra.id"); a
 * "target.id" naming the SOS settings opens that page over the list. As a Hilt activity with
 * nothing of its own to inject, it builds its component when a settings page first asks for it.
 */
class DeviceSettingsActivity : AppCompatActivity(R.layout.activity_device_settings),
    GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The watch's eSIM profile that the card manager page shows, when a page has handed one over. */
    var esimSubscription: WatchProfile? = null

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // Set on every creation: a recreated activity gets its saved back stack back with it.
        navController.setGraph(R.navigation.device_settings)
        if (savedInstanceState == null && intent.getStringExtra(EXTRA_TARGET) == TARGET_SOS) {
            navController.navigate(R.id.sosFragment)
        }
    }

    companion object {
        private const val EXTRA_ID = "extra.id"
        private const val EXTRA_TARGET = "target.id"
        private const val TARGET_SOS = "com.torsazo.wear.sos"

        /** Opens the settings of the watch with this peer id. */
        @JvmStatic
        fun start(context: Context, peerId: String) {
            context.startActivity(Intent(context, DeviceSettingsActivity::class.java).putExtra(EXTRA_ID, peerId))
        }
    }
}
