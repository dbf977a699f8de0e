/*
 * Owns one SmsReceiver bound to the given handler and registers or unregisters it on the given
 * context with the receiver's own filter. Registration must come first, since the platform throws
 * when an unregistered receiver is unregistered.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

public class SmsReceiverManager {
    private Context context = null;
    private SmsReceiver smsReceiver = null;

    public SmsReceiverManager(Context context, Handler handler) {
        this.context = context;
        smsReceiver = new SmsReceiver(handler);
    }

    public void registerReceiver() {
        context.registerReceiver(smsReceiver, smsReceiver.getIntentFilter());
    }

    public void unregisterReceiver() {
        context.unregisterReceiver(smsReceiver);
    }
}
