package com.torsazo.companion.sos.base

import android.app.Application
import com.torsazo.android.common.utils.CommonUtils
import com.torsazo.android.common.utils.Logger
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application (the manifest's android:name): the Hilt application that owns the app's graph,
 * [AppComponent], from which every Hilt activity, fragment, service and view model of the app is
 * injected, and the holder of the running instance for code without a context of its own.
 */
class App : Application(), GeneratedComponentManagerHolder {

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
        super.onCreate()
        if (!hasGraph()) {
            Logger.w(TAG, "%s is not in the build: the app starts without its graph", COMPONENT)
        }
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
