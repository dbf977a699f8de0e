/*
 * Supplies the default SmsManager through a static property that calls SmsManager.getDefault() on
 * every read.
 */
package com.google.android.gms.internal.wear_companion

import android.telephony.SmsManager

class SmsManagerProvider : javax.inject.Provider<Any> {
    // Always fails; the manager is obtained through [smsManager].
    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        val smsManager: SmsManager
            get() {
                val manager = SmsManager.getDefault()
                // Throws NullPointerException if getDefault() returned null, so callers never
                // receive a null manager.
                dagger.internal.Preconditions.checkNotNullFromProvides(manager)
                return manager
            }
    }
}
