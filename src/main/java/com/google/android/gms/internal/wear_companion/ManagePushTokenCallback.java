/*
 * Handles the managePushToken reply by keeping or clearing TokenStore's token and recording an
 * ErrorInfo on the flow. Most outcomes are reported to the caller only while mUIMediatorRequest is
 * 19, and response code 1080 instead posts message 20 to the flow handler.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManagePushTokenResponse;

import java.util.List;

final class ManagePushTokenCallback implements retrofit2.Callback {
    final ProvisioningFlow provisioningFlow;

    ManagePushTokenCallback(ProvisioningFlow provisioningFlow1) {
        provisioningFlow = provisioningFlow1;
    }

    @Override
    public final void onFailure(retrofit2.Call request, Throwable error) {
        // A connection failure always drops the stored token, but only request 19 gets a FAIL 4001
        // response.
        TokenStore.setToken(null);
        if (provisioningFlow.mUIMediatorRequest == 19) {
            provisioningFlow.mEsErrorCode = new ErrorInfo();
            provisioningFlow.mEsErrorCode.setOperation("managePushToken");
            provisioningFlow.mEsErrorCode.setMessage(error.getMessage());
            provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
        }
    }

    @Override
    public final void onResponse(retrofit2.Call request, retrofit2.Response response) {
        // ErrorInfo first holds the HTTP status; each list item then overwrites the code, so it
        // ends with the response code of the last item read.
        provisioningFlow.mEsErrorCode = new ErrorInfo();
        provisioningFlow.mEsErrorCode.setOperation("managePushToken");
        provisioningFlow.mEsErrorCode.setCode(String.valueOf(response.code()));

        if (response.isSuccessful()) {
            OdsaLog.d("ManagePushTokenResponse is successful");
            // No try/catch wraps this loop, so the body must be a non-null list of replies.
            List<ManagePushTokenResponse> responses = (List<ManagePushTokenResponse>) response.body();
            
            for (ManagePushTokenResponse pushTokenResponse : responses) {
                OdsaLog.d(ResponseLogger.toLogString(pushTokenResponse));
                provisioningFlow.mEsErrorCode.setCode(String.valueOf(pushTokenResponse.getResponseCode()));
                
                // The first item with message ID 1200 decides the outcome and ends the method;
                // items with other IDs are skipped.
                if (pushTokenResponse.getMessageId() == 1200) {
                    if (pushTokenResponse.getResponseCode() == 1000) {
                        // Success stores the current session token as the push token.
                        TokenStore.setToken(SessionManager.getSessionState().getToken());
                        if (provisioningFlow.mUIMediatorRequest == 19) {
                            provisioningFlow.sendResponse(ResultCode.SUCCESS, 1000);
                        }
                    } else if (pushTokenResponse.getResponseCode() == 1080) {
                        // 1080 leaves the stored token untouched and sends no response; message 20
                        // is forwarded to the flow manager as event 22.
                        provisioningFlow.mFlowHandler.sendEmptyMessage(20);
                    } else {
                        TokenStore.setToken(null);
                        if (provisioningFlow.mUIMediatorRequest == 19) {
                            provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                        }
                    }
                    return;
                }
            }
            
            // This path reports failure whatever mUIMediatorRequest holds.
            provisioningFlow.mEsErrorCode.setCode(null);
            TokenStore.setToken(null);
            provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
            OdsaLog.d("there is no message ID in the response");
        } else {
            TokenStore.setToken(null);
            if (provisioningFlow.mUIMediatorRequest == 19) {
                provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
            }
        }
    }
}
