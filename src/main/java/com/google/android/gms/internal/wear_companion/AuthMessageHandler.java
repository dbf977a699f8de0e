/*
 * Routes auth-flow messages on the looper thread to the AuthManager that owns this handler. Each
 * message code is mapped to one of the owner's handle methods by its tens digit: 10s for
 * agreement, 20s for service, 30s for plan, 40s for eligibility, 50s for profile, 60s for
 * download, and 0 to 3 for retry. The two failure codes 71 and 72 are handled here instead. They
 * are turned into a ServiceResult and posted to the owner's responseHandler. Codes with no case,
 * such as 15 or 70, are dropped without any log.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * To handle auth request and response.
 */
final class AuthMessageHandler extends Handler {
    /**
     * Passing the looper to super makes handleMessage run on that looper's thread. Every owner
     * callback below therefore runs there, one message at a time.
     */
    AuthMessageHandler(AuthManager authManager, Looper looper) {
        super(looper);
        this.owner = authManager;
    }

    final AuthManager owner;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Each owner method receives the whole Message, so it reads what and obj itself. The case
        // lists set the exact codes each method can receive: for example, 25 goes to the service
        // handler and 26 goes nowhere.
        switch (msg.what) {

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                owner.handleAgreementMessage(msg);
                break;

            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                owner.handleServiceMessage(msg);
                break;

            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                owner.handlePlanMessage(msg);
                break;

            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                owner.handleEligibilityMessage(msg);
                break;

            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                owner.handleProfileMessage(msg);
                break;

            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
                owner.handleDownloadMessage(msg);
                break;

            case 0:
            case 1:
            case 2:
            case 3:
                owner.handleRetryMessage(msg);
                break;

            // Failures are forwarded to the response handler as message 1.
            case 72:
                OdsaLog.d("FAIL_SERVER_ERROR");
                // The state is read from responseHandler at the moment of failure, not taken from
                // the message. msg.obj must be an ErrorInfo or null, or the cast throws
                // ClassCastException on the looper thread.
                owner.responseHandler.obtainMessage(1,
                        ServiceResult
                                .builder()
                                .setRequestStatus(RequestStatus.SERVER_FAIL)
                                .setState(owner.responseHandler.getState())
                                .setErrorInfo((ErrorInfo) msg.obj)
                                .build())
                        .sendToTarget();
                break;
            case 71:
                OdsaLog.d("FAIL_AUTH");
                // Same as the server-error branch, but marked AUTH_FAIL. Both branches send what =
                // 1, so the receiver tells them apart only by the request status.
                owner.responseHandler.obtainMessage(1,
                        ServiceResult
                                .builder()
                                .setRequestStatus(RequestStatus.AUTH_FAIL)
                                .setState(owner.responseHandler.getState())
                                .setErrorInfo((ErrorInfo) msg.obj)
                                .build())
                        .sendToTarget();
                break;
        }
    }
}
