/*
 * Interprets the manageService reply for a ProvisioningFlow by starting a web sheet, handing the
 * reply to the flow, asking the flow to retry, or reporting FAIL. EricssonEeFlow instances are
 * detected once in the constructor and routed to onEeResponse, which applies stricter rules and
 * can also record an activation status. Both paths rebuild mEsErrorCode for operation
 * "manageService", and any exception while reading the body is caught and reported as FAIL 4001.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceResponse;

import java.util.List;

final class ManageServiceCallback implements retrofit2.Callback {
    final ProvisioningFlow provisioningFlow;
    /** The Ericsson EE flow, whose replies follow its own rules (onEeResponse), or null. */
    final EricssonEeFlow flow;

    ManageServiceCallback(ProvisioningFlow provisioningFlow) {
        this.provisioningFlow = provisioningFlow;
        // flow stays null for every other ProvisioningFlow type, which is how onResponse picks
        // between the two rule sets.
        this.flow = provisioningFlow instanceof EricssonEeFlow ? (EricssonEeFlow) provisioningFlow : null;
    }

    @Override
    public final void onFailure(retrofit2.Call request, Throwable error) {
        // A transport failure is reported the same way on both paths, with the exception message
        // as the error text.
        OdsaLog.d("The Ericsson server connection failed");
        provisioningFlow.mEsErrorCode = new ErrorInfo();
        provisioningFlow.mEsErrorCode.setOperation("manageService");
        provisioningFlow.mEsErrorCode.setMessage(error.getMessage());
        provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public final void onResponse(retrofit2.Call request, retrofit2.Response response) {
        if (flow != null) {
            onEeResponse(request, response);
            return;
        }
        provisioningFlow.mEsErrorCode = new ErrorInfo();
        provisioningFlow.mEsErrorCode.setOperation("manageService");
        // The code starts as the HTTP status and is overwritten by each item's response code, so a
        // reply with one item ends with that item's code.
        provisioningFlow.mEsErrorCode.setCode(String.valueOf(response.code()));

        try {
            if (response.isSuccessful()) {
                OdsaLog.d("ManageServiceResponse is successful");
                List<ManageServiceResponse> responses = (List<ManageServiceResponse>) response.body();
                
                for (ManageServiceResponse manageServiceResponse : responses) {
                    OdsaLog.d(ResponseLogger.toLogString(manageServiceResponse));
                    provisioningFlow.mEsErrorCode.setCode(String.valueOf(manageServiceResponse.getResponseCode()));

                    // Only items with message ID 1233 are examined; others, and 1233 items whose
                    // codes are neither success nor retryable, are passed over.
                    if (manageServiceResponse.getMessageId() == 1233) {
                        if (manageServiceResponse.getResponseCode() == 1000 || manageServiceResponse.getResponseCode() == 1500) {
                            // Request 3 starts a web sheet only for code 1000 with a session
                            // token, and a 1500 item or one without a token lets the scan go on.
                            // Request 7 hands the item to handleManageService whatever the code.
                            // Any other request keeps scanning, so with no later decision it ends
                            // in FAIL 4001.
                            switch (provisioningFlow.mUIMediatorRequest) {
                                case 3:
                                    if (manageServiceResponse.getResponseCode() == 1000 && manageServiceResponse.hasWebSheetSessionToken()) {
                                        provisioningFlow.startWebSheet(manageServiceResponse.getWebSheetSessionToken());
                                        return;
                                    }
                                    continue;
                                case 7:
                                    provisioningFlow.handleManageService(manageServiceResponse);
                                    return;
                                default:
                                    continue;
                            }
                        } else if (manageServiceResponse.getResponseCode() == 1026 || manageServiceResponse.getResponseCode() == 1001 ||
                                manageServiceResponse.getResponseCode() == 1005 || manageServiceResponse.getResponseCode() == 1003 ||
                                manageServiceResponse.getResponseCode() == 1111) {
                            // The five codes 1026, 1001, 1005, 1003 and 1111 are treated as
                            // retryable; the callback passes itself, with the call and the reply,
                            // to retryRequest.
                            provisioningFlow.retryRequest("manageService", request, this, response);
                            return;
                        }
                    }
                }

                // Reached when no item decided: the code is cleared and FAIL 4001 is reported.
                provisioningFlow.mEsErrorCode.setCode(null);
                provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
            } else {
                OdsaLog.d("ForWebSheet - ManageServiceRequest is failed");
                provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
            }
        } catch (Exception e) {
            OdsaLog.d("ForWebSheet - ManageService Response is not correct : " + e.getMessage());
            provisioningFlow.mEsErrorCode.setMessage(e.getMessage());
            provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
        }
    }

    /** The Ericsson EE flow's rules. */
    private void onEeResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("manageService");
        // The EE path records codes through addCode rather than setCode, starting with the HTTP
        // status and then each item's response code.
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
                    // Unlike the general path, the first 1233 item always ends the method: success
                    // with a token, 1055, the retryable codes and anything else each have their
                    // own result.
                    if (manageServiceResponse.getMessageId() == 1233) {
                        if (manageServiceResponse.getResponseCode() == 1000
                                || manageServiceResponse.getResponseCode() == 1500) {
                            if (manageServiceResponse.hasWebSheetSessionToken()) {
                                // For request 7 with no failure case set by
                                // RegisteredDevicesCallback, an activation status built from 3 and
                                // the session's first token is added before the web sheet starts;
                                // an empty token list throws and is caught as FAIL 4001.
                                if (this.flow.mUIMediatorRequest == 7 && !this.flow.isFailureCase) {
                                    String str = (String) SessionManager.getSessionState().getTokens().get(0);
                                    this.flow.mActivationStatusDataList.add(this.flow.createActivationStatus(3, str));
                                }
                                this.flow.startWebSheet(manageServiceResponse.getWebSheetSessionToken());
                                return;
                            }
                            // Code 1000 or 1500 without a web sheet session token cannot continue
                            // and fails with 4001.
                            OdsaLog.d("WebSheetSessionToken is not exist");
                            this.flow.sendResponse(ResultCode.FAIL, 4001);
                            return;
                        } else if (manageServiceResponse.getResponseCode() == 1055) {
                            // 1055 is the only code reported with 4010.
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
                            this.flow.sendResponse(ResultCode.FAIL, 4001);
                            return;
                        }
                    }
                }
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
