package com.torsazo.companion.aw.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.torsazo.companion.at.R
import profile.ProfileSettings

/**
 * The launcher: hosts the welcome → home graph. The welcome page comes first until the user leaves
 * it for good (StartEntryFragment clears the saved "show welcome" setting), then the home shell.
 */
class HomeActivity : AppCompatActivity(R.layout.activity_home) {

    /** Injected by [HomeActivityInjector]: each get() builds a new helper. */
    @JvmField
    var bugReportHelper: javax.inject.Provider<bugreporting.BugReportHelperImpl>? = null

    /** Injected by [HomeActivityInjector]. */
    @JvmField
    var setupStateStore: caltavo.CaltaVoManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.navigation.home)
        if (!ProfileSettings.isShowWelcome()) {
            graph.setStartDestination(R.id.homeFrg)
        }
        // Set on every creation: a recreated activity gets its saved back stack back with it.
        navController.graph = graph
    }
}
