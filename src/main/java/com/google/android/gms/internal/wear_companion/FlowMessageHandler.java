/*
 * Runs the provisioning flow's steps on a Looper thread, one message code per step, reading and
 * writing the shared ProvisioningFlow's fields. Steps chain into each other: 18 checks the stored
 * token and posts 19, 10 or 0; 19 picks 11 or 12 by mUIMediatorRequest; and the REST callbacks
 * post 12, 13, 19 and 20. Codes 0 and 18 expect an AuthResult in msg.obj, and code 1 expects a
 * ServiceResult.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

final class FlowMessageHandler extends BaseHandler {
    final ProvisioningFlow provisioningFlow;

    public FlowMessageHandler(ProvisioningFlow flow, Looper looper) {
        super(looper);
        this.provisioningFlow = flow;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The base handler sees every message first, including codes the switch ignores.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                AuthResult result = (AuthResult) msg.obj;
                // Only a successful result with a valid token is stored; any other outcome clears
                // the auth manager.
                if (result.isSuccess()) {
                    AuthToken token = result.getAuthToken();
                    if (token.isValid()) {
                        this.provisioningFlow.mAuthManager.store(token.getSessionToken());
                    } else {
                        this.provisioningFlow.mAuthManager.clear();
                    }
                } else {
                    this.provisioningFlow.mAuthManager.clear();
                }
                return;

            case 1:
                ServiceResult response = (ServiceResult) msg.obj;
                this.provisioningFlow.mEsErrorCode = response.getErrorInfo();
                
                // Request statuses not listed below send no response.
                switch (response.getRequestStatus()) {
                    case SUCCESS:
                        // entitlementStatus comes from ServiceEntitlementStatusCallback: 1000 or
                        // 1047 continues through message 19, and any other value, 0 for example,
                        // posts 10.
                        int status = this.provisioningFlow.entitlementStatus;
                        if (status == 1000 || status == 1047) {
                            sendEmptyMessage(19);
                        } else {
                            sendEmptyMessage(10);
                        }
                        break;

                    case AUTH_FAIL:
                        this.provisioningFlow.sendResponse(ResultCode.FAIL, 3001);
                        break;

                    case NOT_VALID_REQUEST:
                        this.provisioningFlow.sendResponse(ResultCode.FAIL, 5000);
                        break;

                    case SERVER_FAIL:
                        this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                        break;

                    case WEB_VIEW_REQUIRED:
                        this.provisioningFlow.mWebViewData = response.getWebViewData();
                        this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 1001);
                        break;

                    case MOBILE_DATA_REQUIRED:
                        this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 3002);
                        break;
                }
                break;

            case 10:
                this.provisioningFlow.onSessionInvalid();
                break;

            case 11:
                this.provisioningFlow.startEntitlementCheck();
                break;

            case 12:
                // In any session state other than 2 this message does nothing; otherwise the token
                // stored under the session key is parsed and processed.
                if (SessionManager.getSessionState().getState() == 2) {
                    String key = SessionManager.getSessionState().getKey();
                    String tokenValue = (String) TokenStore.getTokenMap().get(key);
                    this.provisioningFlow.processServiceData(ValueUtil.parse(tokenValue));
                }
                break;

            case 13:
                this.provisioningFlow.onWebSheetRequired();
                break;

            case 18:
                AuthResult authResult = (AuthResult) msg.obj;
                // The auth manager is attached to the context before the stored token is read.
                this.provisioningFlow.mAuthManager.attach(this.provisioningFlow.context);
                String authToken = TokenStore.getToken();

                // An empty or badly formatted stored token is re-posted as message 0 with the same
                // AuthResult, letting that result decide between store and clear.
                if (TextUtils.isEmpty(authToken)) {
                    OdsaLog.d("authToken is empty");
                    obtainMessage(0, authResult).sendToTarget();
                    return;
                }

                // A well-formed token goes through the same entitlement test as a SUCCESS service
                // result.
                if (this.provisioningFlow.mAuthManager.isValidFormat(authToken)) {
                    int entStatus = this.provisioningFlow.entitlementStatus;
                    if (entStatus == 1000 || entStatus == 1047) {
                        sendEmptyMessage(19);
                    } else {
                        sendEmptyMessage(10);
                    }
                } else {
                    OdsaLog.d("invalid format");
                    obtainMessage(0, authResult).sendToTarget();
                }
                break;

            case 19:
                // Any request value not listed stops the chain here.
                switch (this.provisioningFlow.mUIMediatorRequest) {
                    case 3:
                    case 7:
                    case 9:
                    case 15:
                        sendEmptyMessage(11);
                        break;
                    case 19:
                        sendEmptyMessage(12);
                        break;
                }
                break;

            case 20:
                // Code 20, posted by ManagePushTokenCallback on response code 1080, is forwarded
                // to the flow manager's event handler as 22.
                this.provisioningFlow.mFlowManager.getEventHandler().sendEmptyMessage(22);
                break;
        }
    }
}
