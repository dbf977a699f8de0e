package com.torsazo.companion.sos.base

import android.app.Application
import app.style.EsimConfiguration
import app.style.ProxyConfiguration
import app.style.SdkConfiguration
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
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

    /**
     * Builds the graph on first use. AppComponent names the screens of every part of the app and
     * joins the build once they all compile, so it is looked up by name: until then the app starts
     * without a graph and a Hilt screen fails when it asks for one.
     */
    private val componentManager = ApplicationComponentManager {
        val builder = Class.forName(COMPONENT).getMethod("builder").invoke(null)
        builder.javaClass.getMethod("applicationContextModule", ApplicationContextModule::class.java)
            .invoke(builder, ApplicationContextModule(this))
        builder.javaClass.getMethod("build").invoke(builder)
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        instance = this
        CommonUtils.init(this)
        // As a Hilt application: injected from its graph before anything else runs.
        if (hasGraph()) {
            (generatedComponent() as SingletonComponentBase).injectApp(this)
        } else {
            Logger.w(TAG, "%s is not in the build: the app starts without its graph", COMPONENT)
        }
        super.onCreate()
        CompanionSdk.initialize(
            SdkConfiguration(
                this,
                ProxyConfiguration(),
                esimConfiguration = EsimConfiguration(carrierConfigsProvider = CarrierConfigProvider()),
            )
        )
    }

    private fun hasGraph(): Boolean = try {
        Class.forName(COMPONENT)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    companion object {
        private const val TAG = "App"
        private const val COMPONENT = "com.torsazo.companion.sos.base.AppComponent"
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
