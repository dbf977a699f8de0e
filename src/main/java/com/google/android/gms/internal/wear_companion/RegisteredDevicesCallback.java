package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;

import java.util.List;

/**
 * Handles the reply to the registeredDevices request. The next step depends on
 * provisioningFlow.mUIMediatorRequest.
 */
final class RegisteredDevicesCallback implements retrofit2.Callback {
    final ProvisioningFlow provisioningFlow;

    RegisteredDevicesCallback(ProvisioningFlow provisioningFlow1) {
        provisioningFlow = provisioningFlow1;
    }

    @Override
    public final void onFailure(retrofit2.Call request1, Throwable error) {
        OdsaLog.d("The Ericsson server connection failed");
        provisioningFlow.mEsErrorCode = new ErrorInfo();
        provisioningFlow.mEsErrorCode.setOperation("registeredDevices");
        provisioningFlow.mEsErrorCode.setMessage(error.getMessage());
        provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public final void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        this.provisioningFlow.mEsErrorCode = new ErrorInfo();
        this.provisioningFlow.mEsErrorCode.setOperation("registeredDevices");
        this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(serviceResponse.code()));
        try {
            // The handler state is logged before parsing, so the log shows which step the reply
            // arrived in.
            OdsaLog.d("registeredDevices() - state : " + this.provisioningFlow.mFlowHandler.getState());
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("RegisteredDevicesResponse is successful");
                List<RegisteredDevicesResponse> responses = (List<RegisteredDevicesResponse>) serviceResponse.body();
                for (RegisteredDevicesResponse response : responses) {
                    OdsaLog.d(ResponseLogger.toLogString(response));
                    this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(response.getResponseCode()));
                    // A matching response ends the method whatever mUIMediatorRequest holds.
                    // Values other than 3, 7, 9 and 15 return without sending any response.
                    if (response.getResponseCode() == 1000 && response.getMessageId() == 1232) {
                        switch (this.provisioningFlow.mUIMediatorRequest) {
                            case 3:
                                // For request 3 with no activated web sheet, a pre-activation
                                // field takes priority over a terms URL, and with neither the flow
                                // fails with 4001. A null webSheetInfo throws here and ends in the
                                // catch block.
                                if (!this.provisioningFlow.hasActivatedWebSheet(response)) {
                                    if (this.provisioningFlow.webSheetInfo.hasWebSheetPreActivationField()) {
                                        OdsaLog.d("WebSheetPreActivationField is exist");
                                        this.provisioningFlow.mFlowHandler.sendEmptyMessage(13);
                                        return;
                                    }
                                    if (this.provisioningFlow.webSheetInfo.hasTcUrl()) {
                                        OdsaLog.d("TcUrl is exist");
                                        // Both flags are set before sendResponse so they are
                                        // already in place when the 1006 result is handled.
                                        this.provisioningFlow.tcUrlRequired = true;
                                        this.provisioningFlow.mProvisioningRequired = true;
                                        this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 1006);
                                        return;
                                    }
                                    OdsaLog.d("unexpected server response");
                                    this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                                    return;
                                }
                                // An already activated web sheet means no provisioning is needed,
                                // and this is reported as 1004.
                                this.provisioningFlow.mProvisioningRequired = false;
                                this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 1004);
                                return;
                            case 7:
                                this.provisioningFlow.mFlowHandler.sendEmptyMessage(13);
                                return;
                            case 9:
                                this.provisioningFlow.handleRegisteredDevice(response);
                                return;
                            case 15:
                                // A null session token fails the flow with 4001 instead of
                                // starting the web sheet.
                                String sessionToken = this.provisioningFlow.extractSessionToken(response);
                                if (sessionToken != null) {
                                    this.provisioningFlow.startWebSheet(sessionToken);
                                    return;
                                }
                                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                                return;
                        }
                        return;
                    } else if (response.getResponseCode() == 1026 || response.getResponseCode() == 1001 || 
                               response.getResponseCode() == 1005 || response.getResponseCode() == 1003 || 
                               response.getResponseCode() == 1111) {
                        this.provisioningFlow.retryRequest("registeredDevices", serviceRequest, this, serviceResponse);
                        return;
                    }
                }
                this.provisioningFlow.mEsErrorCode.setCode(null);
                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
            } else {
                OdsaLog.d("registeredDevices Request failed");
                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
            }
        } catch (Exception e) {
            OdsaLog.d("RegisteredDevices Response is not correct : " + e.getMessage());
            this.provisioningFlow.mEsErrorCode.setMessage(e.getMessage());
            this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
        }
    }
}
