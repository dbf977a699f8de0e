/*
 * Relays push-token events to the session: it records each ready status and, once that status is
 * no longer 1, releases any INIT_RESPONSE that FlowHandler parked.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

final class PushTokenCallback implements PushTokenListener {
    final SessionManager owner;

    PushTokenCallback(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPushTokenReady(int returnValue) {
        OdsaLog.d("onPushTokenReady : " + returnValue);
        SessionManager.sessionState.setPushTokenStatus(returnValue);

        if (returnValue != 1 && SessionManager.sessionState.getPendingInitResponse() != null) {
            OdsaLog.d("send pending INIT_RESPONSE");
            // Sends straight to responseHandler rather than through SEND_RESPONSE, so this reply
            // is neither logged nor followed by a mobile-data release.
            owner.responseHandler.obtainMessage(EventCodes.INIT_RESPONSE, SessionManager.sessionState.getPendingInitResponse()).sendToTarget();
            SessionManager.sessionState.setPendingInitResponse(null);
        }
    }

    @Override
    public final void onPushTokenRefreshed() {
        OdsaLog.d("onPushTokenRefreshed");
        // Posts code 23 to the event handler, which queues the refresh on that handler's looper.
        owner.eventHandler.sendEmptyMessage(EventCodes.PUSH_TOKEN_REFRESHED);
    }
}
