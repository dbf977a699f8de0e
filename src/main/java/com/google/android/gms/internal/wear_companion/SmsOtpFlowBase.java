/*
 * Auth base for SMS code flows that owns one SmsReceiverManager. It reports to the same handler
 * given to AuthBase.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

public abstract class SmsOtpFlowBase extends AuthBase {
    protected SmsReceiverManager smsReceiverManager;

    protected SmsOtpFlowBase(Context context, Handler handler, RestConfig config) {
        super(handler, config);
        smsReceiverManager = new SmsReceiverManager(context, handler);
    }
}
