package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/**
 * Starts services with the application context.
 */
internal class ServiceLauncher(appContext: Context) {

    /**
     * Every started service uses this context; passing the application context keeps launches
     * independent of any Activity.
     */
    private val context: Context = appContext

    /**
     * Starts the service described by the given intent.
     *
     * @param intent the intent to start the service
     */
    fun startService(intent: Intent): SuccessOrFailure = serviceStarter.tryStartService(
        appContext = context,
        intent = intent)

    /**
     * A single stateless starter is shared by all launchers.
     */
    companion object {
        /** The ServiceStarter instance used to actually start services. */
        private val serviceStarter =  ServiceStarter()
    }
}
