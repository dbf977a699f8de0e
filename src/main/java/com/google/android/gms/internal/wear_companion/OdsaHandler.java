/*
 * Runs on the ODSA handler thread and routes each response message to the callback that
 * OdsaManager registered under the message's what code. It clears the manager's busy flag first,
 * so a new request can start.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

final class OdsaHandler extends Handler {
    final OdsaManager manager;

    public OdsaHandler(final OdsaManager manager, final Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // A message with no registered callback is ignored and leaves the busy flag set; callbacks
        // stay in the map after use.
        ProfileResponseCallback callback = (ProfileResponseCallback) manager.pendingCallbacks.get(message.what);
        if (callback != null) {
            manager.processing.compareAndSet(true, false);
            StringBuilder logLine = (new StringBuilder()).append("UIMCallbackResponse : ");
            Object payload = message.obj;
            // Assumes obj is a non-null PushTokenResponse; any other payload throws when cast.
            OdsaLog.d(logLine.append(payload.getClass().getSimpleName()).append(" Result : ").append(((PushTokenResponse) message.obj).getResult().name()).append(" ResultCode : ").append(((PushTokenResponse) message.obj).getResultCode()).toString());
            if (((PushTokenResponse) message.obj).getErrorInfo() != null) {
                OdsaLog.d("ApiName : " + ((PushTokenResponse) message.obj).getErrorInfo().getApiName() + " ErrCode : " + ((PushTokenResponse) message.obj).getErrorInfo().getErrorCode() + " ErrString : " + ((PushTokenResponse) message.obj).getErrorInfo().getErrorString());
            }

            callback.onResponse((PushTokenResponse) message.obj);
        }

    }
}
