package com.torsazo.companion.aw.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.torsazo.companion.at.R
import com.torsazo.companion.sos.base.ActivityComponentBase
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import profile.ProfileSettings

/**
 * The launcher: hosts the welcome → home graph. The welcome page comes first until the user leaves
 * it for good (StartEntryFragment clears the saved "show welcome" setting), then the home shell.
 * A Hilt activity: injected from the app's graph once its context is available, and the host of
 * the home shell's Hilt fragments.
 */
class HomeActivity : AppCompatActivity(R.layout.activity_home), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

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

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun inject() {
        if (injected) {
            return
        }
        injected = true
        (generatedComponent() as ActivityComponentBase).injectHomeActivity(this)
    }
}
