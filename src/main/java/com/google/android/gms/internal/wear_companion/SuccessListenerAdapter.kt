/*
 * Adapts a Kotlin function to the Tasks OnSuccessListener interface, passing the possibly null
 * PendingIntent result through unchanged.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(val callback: (PendingIntent?) -> Unit) : OnSuccessListener<PendingIntent> {
    override fun onSuccess(o: PendingIntent?) {
        callback.invoke(o)
    }

}
