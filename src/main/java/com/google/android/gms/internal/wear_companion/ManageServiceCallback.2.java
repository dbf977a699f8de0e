package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceResponse;

import java.util.List;

/** Handles the response of the manageService request. */
final class ManageServiceCallback implements retrofit2.Callback {
    final EricssonEeFlow flow;

    ManageServiceCallback(EricssonEeFlow ericssonEeFlow) {
        this.flow = ericssonEeFlow;
    }

    @Override
    public void onFailure(retrofit2.Call serviceRequest, Throwable th) {
        OdsaLog.d("The Ericsson server connection failed");
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("manageService");
        this.flow.mEsErrorCode.setMessage(th.getMessage());
        this.flow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("manageService");
        this.flow.mEsErrorCode.addCode(String.valueOf(serviceResponse.code()));
        try {
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("ManageServiceResponse is successful");
                List<ManageServiceResponse> body =
                        (List<ManageServiceResponse>) serviceResponse.body();
                for (ManageServiceResponse manageServiceResponse : body) {
                    OdsaLog.d(ResponseLogger.toString(manageServiceResponse));
                    this.flow.mEsErrorCode.addCode(
                            String.valueOf(manageServiceResponse.getResponseCode()));
                    if (manageServiceResponse.getMessageId() == 1233) {
                        // 1000 and 1500 both count as success, but a web sheet session token is
                        // still required.
                        if (manageServiceResponse.getResponseCode() == 1000
                                || manageServiceResponse.getResponseCode() == 1500) {
                            if (manageServiceResponse.hasWebSheetSessionToken()) {
                                // This applies only to request 7 when registeredDevices did not
                                // flag a failure case. The first session token is recorded with
                                // status 3 before the web sheet starts. An empty token list throws
                                // and ends in the catch with 4001.
                                if (this.flow.mUIMediatorRequest == 7 && !this.flow.isFailureCase) {
                                    String str = (String) SessionManager.getSessionState().getTokens().get(0);
                                    this.flow.mActivationStatusDataList.add(this.flow.createActivationStatus(3, str));
                                }
                                this.flow.startWebSheet(manageServiceResponse.getWebSheetSessionToken());
                                return;
                            }
                            OdsaLog.d("WebSheetSessionToken is not exist");
                            this.flow.sendResponse(ResultCode.FAIL, 4001);
                            return;
                        } else if (manageServiceResponse.getResponseCode() == 1055) {
                            // 1055 gets its own failure code, 4010, instead of the generic 4001.
                            this.flow.sendResponse(ResultCode.FAIL, 4010);
                            return;
                        } else if (manageServiceResponse.getResponseCode() == 1026
                                || manageServiceResponse.getResponseCode() == 1001
                                || manageServiceResponse.getResponseCode() == 1005
                                || manageServiceResponse.getResponseCode() == 1003
                                || manageServiceResponse.getResponseCode() == 1111) {
                            this.flow.retryRequest(
                                    "manageService", serviceRequest, this, serviceResponse);
                            return;
                        } else {
                            // Any other response code on a 1233 message fails at once, and later
                            // body elements are not examined.
                            this.flow.sendResponse(ResultCode.FAIL, 4001);
                            return;
                        }
                    }
                }
                // This is reached for an empty body or when no element carries message ID 1233.
                this.flow.mEsErrorCode.addCode(null);
                this.flow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
                return;
            }
            OdsaLog.d("ForWebSheet - ManageServiceRequest is failed");
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        } catch (Exception e) {
            OdsaLog.d("ForWebSheet - ManageService Response is not correct : " + e.getMessage());
            this.flow.mEsErrorCode.setMessage(e.getMessage());
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        }
    }
}
