/*
 * Writes the carrier config for one subscription when launched. It logs the subscription id and
 * passes the subscriptionId, supportedLocales, isRoamingAllowed and isDefaultCarrier of the
 * manager's carrierConfigurationProvider to esimCommunicator.writeCarrierConfig. The provider is
 * read when the coroutine runs, not when the lambda is built.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.internal.wear_companion.EsimProfileHandlingServiceManager.Companion.LOG_TAGS

internal class CarrierConfigWriteLambda(private val manager: EsimProfileHandlingServiceManager) : suspend (CoroutineScope) -> Unit {
    /** As SubscriptionListCollector launches it, with no continuation of its own. */
    constructor(manager: EsimProfileHandlingServiceManager, unused: Continuation<*>?) : this(manager)

    override suspend fun invoke(scope: CoroutineScope) {
        // The level tested is DEBUG on user builds and INFO otherwise.
        if (Log.isLoggable(LOG_TAGS[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // The chunk size leaves room for the prefix tag and a space, which are added to each
            // line.
            for (line in
            "Writing carrier config for ${manager.carrierConfigurationProvider.subscriptionId}".chunked(
                4064 - LOG_TAGS[1].length - 1 - LOG_TAGS[0].length
            )
            ) {
                Log.d(LOG_TAGS[0], "${LOG_TAGS[1]} $line")
            }
        }
        manager.esimCommunicator.writeCarrierConfig(
            manager.carrierConfigurationProvider.subscriptionId,
            manager.carrierConfigurationProvider.supportedLocales,
            manager.carrierConfigurationProvider.isRoamingAllowed,
            manager.carrierConfigurationProvider.isDefaultCarrier
        )
    }
}
