/*
 * Turns a broadcast reporting that token retrieval has finished into a handler message. The
 * message is code 2 when the broadcast's boolean status extra is true and code 3 otherwise. The
 * filter built here must be the one passed at registration so that only this action is delivered.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class AkaTokenReceiver extends BroadcastReceiver {
    private static final String EXTRA_REQUEST_STATUS = "request_status";
    private static final String ACTION_AKA_TOKEN_RETRIEVED =
            "com.samsung.nsds.action.AKA_TOKEN_RETRIEVED";
    public static final String NOT_SUPPORTED = "NotSupported";
    public static final String NOT_PROCESS = "NotProcess";
    public static final String IN_PROGRESS = "InProgress";
    private IntentFilter intentFilter = null;
    private Handler handler = null;

    public AkaTokenReceiver(Handler handler) {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_AKA_TOKEN_RETRIEVED);
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so nothing is sent even if the receiver is registered with
        // a wider filter.
        if (ACTION_AKA_TOKEN_RETRIEVED.equals(intent.getAction())) {
            // A missing extra reads as false, so the handler gets message 3.
            boolean requestStatus = intent.getBooleanExtra(EXTRA_REQUEST_STATUS, false);
            OdsaLog.d("onReceive : " + requestStatus);
            if (requestStatus) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(3);
            }
        }
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }
}
