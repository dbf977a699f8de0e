/*
 * Works out whether pay is available for one account and publishes the answer as a Boolean through
 * payCallback. With no synced accounts it reports false at once. Otherwise it asks the controller
 * for a prefetch intent task. If that task has already succeeded with a result, it reports true
 * immediately; if not, it attaches listeners that report true on success and false on failure.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

class GooglePayAvailabilityCheck constructor(
        private val payCallback: StateStore<Boolean>,
        private val googlePaySetupController: GooglePaySetupController,
        private val accountKey: String
) {

    /**
     * Serves as the task's failure handler. It logs the exception and stores false, so a failed
     * lookup still produces an answer.
     */
    private fun logAvailabilityError(owner: StateStore<Boolean>, e: Exception) {
        val tag = GooglePayApiTag.getTag()
        if (Log.isLoggable(tag, Log.ERROR)) {
            // Long messages are split into chunks that fit in one log line.
            "An error occurred while getting pay availability.".chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it, e) }
        }
        owner.setValue(false)
    }

    fun updateIsPayAvailable(accountsSynced: Boolean) {
        if (!accountsSynced) {
            val tag = GooglePayApiTag.getTag()
            if (Log.isLoggable(tag, Log.INFO)) {
                "No google accounts are synced to the watch.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            payCallback.setValue(false)
        } else {
            val task: com.google.android.gms.tasks.Task<android.app.PendingIntent> =
                    googlePaySetupController.googlePayController.getPrefetchIntent(accountKey) as com.google.android.gms.tasks.Task<android.app.PendingIntent>

            // The result is read only after isSuccessful passes. With Play services Tasks, reading
            // the result of an unfinished or failed task throws.
            if (task.isSuccessful && task.result != null) {
                val tag = GooglePayApiTag.getTag()
                if (Log.isLoggable(tag, Log.INFO)) {
                    "task was already successful for pay availability.".chunked(4064 - tag.length)
                            .forEach { Log.i(tag, it) }
                }
                payCallback.setValue(true)
            } else {
                task.addOnSuccessListener(SuccessListenerAdapter(PayAvailabilitySuccessHandler(payCallback)))
                        .addOnFailureListener { e -> logAvailabilityError(payCallback, e) }
            }
        }
    }
}
