package com.google.android.gms.internal.wear_companion

import android.util.Log

class AccountsTransferStartup(

    private val accountsTransferMessageListener: AccountsMessageListener,
) : Resettable {
    /**
     * Each reset logs and then calls register again on the accounts message listener.
     */
    override fun reset() {
        if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are split so each log line stays within the logger's length limit.
            for (chunk in "initialize".chunked(4064 - TAG.length)) {
                Log.d(TAG, chunk)
            }
        }

        accountsTransferMessageListener.register()
    }

    companion object {
        private val TAG = "AccountsTransferStartup".truncateTag().also { TagValidator.validateTag(it) }
    }
}
