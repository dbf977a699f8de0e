/*
 * Dagger factory for the platform SubscriptionManager. get() casts the injected object to Context
 * and delegates to a companion helper, which can also be called without a factory instance.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.telephony.SubscriptionManager

class SubscriptionManagerProvider(
    private val contextProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<SubscriptionManager> {

    override fun get(): SubscriptionManager =
        getSubscriptionManager(contextProvider.get() as Context)

    companion object {
        // @JvmStatic exposes the helper as a static method for Java callers.
        @JvmStatic
        fun getSubscriptionManager(context: Context): SubscriptionManager {
            return (context.getSystemService("telephony_subscription_service") as SubscriptionManager).apply {
                dagger.internal.Preconditions.checkNotNullFromProvides(this)
            }
        }
    }
}
