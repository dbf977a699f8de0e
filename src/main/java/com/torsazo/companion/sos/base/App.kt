package com.torsazo.companion.sos.base

import android.app.Application
import app.companion2.AppSportsHost
import app.companion2.SportsRouter
import app.style.EsimConfiguration
import app.style.ProxyConfiguration
import app.style.SdkConfiguration
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.firebase.FirebaseApp
import com.torsazo.android.common.utils.CommonUtils
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application (the manifest's android:name): the Hilt application that owns the app's graph,
 * [AppComponent], from which every Hilt activity, fragment, service and view model of the app is
 * injected, the holder of the running instance for code without a context of its own, and the
 * one place that starts the watch SDK, with the app's own eSIM carrier table.
 */
class App : Application(), GeneratedComponentManagerHolder {

    /** Injected by [AppInjector] from the graph. */
    @JvmField
    var appService: dagger.Lazy<appservice.AppService>? = null

    /** The watch kinds the app starts with, injected by [AppInjector] from the graph. */
    @JvmField
    var initializers: dagger.Lazy<Set<@JvmSuppressWildcards rq.Device>>? = null

    /** Builds the graph on first use. */
    private val componentManager = ApplicationComponentManager {
        AppComponent.builder().applicationContextModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        instance = this
        CommonUtils.init(this)
        // What Firebase's init provider does in a merged build (this manifest does not list it).
        FirebaseApp.initializeApp(this)
        // As a Hilt application: injected from its graph before anything else runs.
        (generatedComponent() as SingletonComponentBase).injectApp(this)
        super.onCreate()
        CompanionSdk.initialize(
            SdkConfiguration(
                this,
                ProxyConfiguration(),
                esimConfiguration = EsimConfiguration(carrierConfigsProvider = CarrierConfigProvider()),
            )
        )
        // The app's side of the sports module, which the workout pages read.
        SportsRouter.getInstance().attach(AppSportsHost())
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
