/*
 * Interprets the registeredDevices reply and moves the provisioning flow to its next step
 * according to mUIMediatorRequest: a web sheet step (message 13), a direct web sheet start, a
 * hand-off to the flow, or a SUCCESS or FAIL response. The item with response code 1000 and
 * message ID 1232 decides, and retryable codes on any item send the request back through
 * retryRequest. EricssonEeFlow instances take onEeResponse, which first inspects the device's
 * service instances and eUICC state and leaves isFailureCase set for ManageServiceCallback to
 * read. Failures, exceptions included, are reported as FAIL 4001.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;

import java.util.List;

final class RegisteredDevicesCallback implements retrofit2.Callback {
    final ProvisioningFlow provisioningFlow;
    /** The Ericsson EE flow, whose replies follow its own rules (onEeResponse), or null. */
    final EricssonEeFlow flow;

    RegisteredDevicesCallback(ProvisioningFlow provisioningFlow1) {
        provisioningFlow = provisioningFlow1;
        // Resolved once here; onResponse checks only this field to choose the EE rules.
        this.flow = provisioningFlow1 instanceof EricssonEeFlow ? (EricssonEeFlow) provisioningFlow1 : null;
    }

    @Override
    public final void onFailure(retrofit2.Call request1, Throwable error) {
        // Connection failures report FAIL 4001 on both paths, keeping the exception message in the
        // error info.
        OdsaLog.d("The Ericsson server connection failed");
        provisioningFlow.mEsErrorCode = new ErrorInfo();
        provisioningFlow.mEsErrorCode.setOperation("registeredDevices");
        provisioningFlow.mEsErrorCode.setMessage(error.getMessage());
        provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public final void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        if (flow != null) {
            onEeResponse(serviceRequest, serviceResponse);
            return;
        }
        this.provisioningFlow.mEsErrorCode = new ErrorInfo();
        this.provisioningFlow.mEsErrorCode.setOperation("registeredDevices");
        // Starts with the HTTP status; each item's response code overwrites it, so the reported
        // code is that of the last item read.
        this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(serviceResponse.code()));
        try {
            // The handler's state is only logged.
            OdsaLog.d("registeredDevices() - state : " + this.provisioningFlow.mFlowHandler.getState());
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("RegisteredDevicesResponse is successful");
                List<RegisteredDevicesResponse> responses = (List<RegisteredDevicesResponse>) serviceResponse.body();
                for (RegisteredDevicesResponse response : responses) {
                    OdsaLog.d(ResponseLogger.toLogString(response));
                    this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(response.getResponseCode()));
                    // A qualifying item always ends the method, even for a request value the
                    // switch does not handle, in which case no response is sent.
                    if (response.getResponseCode() == 1000 && response.getMessageId() == 1232) {
                        switch (this.provisioningFlow.mUIMediatorRequest) {
                            case 3:
                                // For request 3, a device without an activated web sheet needs
                                // provisioning: the pre-activation web sheet wins over terms and
                                // conditions, and with neither the reply is treated as unexpected.
                                // Example: no pre-activation field but a tcUrl sets both flags and
                                // answers SUCCESS 1006.
                                if (!this.provisioningFlow.hasActivatedWebSheet(response)) {
                                    // webSheetInfo is built by ServiceEntitlementStatusCallback
                                    // from the entitlement reply, so that check has to have run
                                    // first; a null value throws and is caught as FAIL 4001.
                                    if (this.provisioningFlow.webSheetInfo.hasWebSheetPreActivationField()) {
                                        OdsaLog.d("WebSheetPreActivationField is exist");
                                        this.provisioningFlow.mFlowHandler.sendEmptyMessage(13);
                                        return;
                                    }
                                    if (this.provisioningFlow.webSheetInfo.hasTcUrl()) {
                                        OdsaLog.d("TcUrl is exist");
                                        this.provisioningFlow.tcUrlRequired = true;
                                        this.provisioningFlow.mProvisioningRequired = true;
                                        this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 1006);
                                        return;
                                    }
                                    OdsaLog.d("unexpected server response");
                                    this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                                    return;
                                }
                                // An already activated web sheet needs no provisioning and answers
                                // SUCCESS 1004.
                                this.provisioningFlow.mProvisioningRequired = false;
                                this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 1004);
                                return;
                            case 7:
                                // Request 7 always goes to the web sheet step without checking
                                // activation.
                                this.provisioningFlow.mFlowHandler.sendEmptyMessage(13);
                                return;
                            case 9:
                                this.provisioningFlow.handleRegisteredDevice(response);
                                return;
                            case 15:
                                // Request 15 needs a session token from the reply; without one it
                                // fails with 4001 rather than starting a web sheet.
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
                        // Retryable codes are checked on every item whatever its message ID, but
                        // only after the 1000/1232 test, so whichever qualifying item comes first
                        // decides.
                        this.provisioningFlow.retryRequest("registeredDevices", serviceRequest, this, serviceResponse);
                        return;
                    }
                }
                // No item decided: the code is cleared and FAIL 4001 is reported.
                this.provisioningFlow.mEsErrorCode.setCode(null);
                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
            } else {
                OdsaLog.d("registeredDevices Request failed");
                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
            }
        } catch (Exception e) {
            OdsaLog.d("RegisteredDevices Response is not correct : " + e.getMessage());
            // The exception message, for example from a null body or a null webSheetInfo, becomes
            // the error text.
            this.provisioningFlow.mEsErrorCode.setMessage(e.getMessage());
            this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
        }
    }

    /** The Ericsson EE flow's rules. */
    private void onEeResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("registeredDevices");
        // The EE path records the HTTP status and each item's code through addCode where the
        // general path uses setCode.
        this.flow.mEsErrorCode.addCode(String.valueOf(serviceResponse.code()));
        try {
            OdsaLog.d("registeredDevices() - state : " + this.flow.mFlowHandler.getState());
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("RegisteredDevicesResponse is successful");
                List<RegisteredDevicesResponse> body =
                        (List<RegisteredDevicesResponse>) serviceResponse.body();
                for (RegisteredDevicesResponse registeredDevicesResponse : body) {
                    OdsaLog.d(ResponseLogger.toString(registeredDevicesResponse));
                    this.flow.mEsErrorCode.addCode(
                            String.valueOf(registeredDevicesResponse.getResponseCode()));
                    if (registeredDevicesResponse.getResponseCode() == 1000
                            && registeredDevicesResponse.getMessageId() == 1232) {
                        // The service instances are looked up once and shared by every request
                        // branch below.
                        List serviceInstances =
                                this.flow.getServiceInstances(registeredDevicesResponse);
                        switch (this.flow.mUIMediatorRequest) {
                            case 3:
                                // No instance for this device counts as a failure case but still
                                // continues to the web sheet check below.
                                if (serviceInstances.isEmpty()) {
                                    OdsaLog.d("not found serviceInstance for this EID");
                                    this.flow.isFailureCase = true;
                                } else {
                                    // The eUICC state decides the next step: -1 and 3 clear
                                    // isFailureCase, 0, 4 and 5 set it and go on to the web sheet,
                                    // 1 and 2 answer at once (1005 and 1007 for request 3), and
                                    // any other value keeps the flag from an earlier reply.
                                    int euiccState = this.flow.getEuiccState(serviceInstances);
                                    OdsaLog.d("euiccState : " + euiccState);
                                    switch (euiccState) {
                                        case -1:
                                            OdsaLog.d("default state");
                                            this.flow.isFailureCase = false;
                                            break;
                                        case 0:
                                        case 4:
                                        case 5:
                                            this.flow.isFailureCase = true;
                                            OdsaLog.d("send manageService for showing error page");
                                            break;
                                        case 1:
                                            OdsaLog.d("profile is already activated");
                                            this.flow.sendResponse(ResultCode.SUCCESS, 1005);
                                            return;
                                        case 2:
                                            OdsaLog.d("profile is under activating");
                                            this.flow.sendResponse(ResultCode.SUCCESS, 1007);
                                            return;
                                        case 3:
                                            OdsaLog.d("new subscription");
                                            this.flow.isFailureCase = false;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Requests 3 and 7 both need the pre-activation web sheet field;
                                // message 13 starts that step, and without the field the flow
                                // fails even for a new subscription.
                                if (this.flow.webSheetInfo.hasWebSheetPreActivationField()) {
                                    OdsaLog.d("WebSheetPreActivationField is exist");
                                    this.flow.mFlowHandler.sendEmptyMessage(13);
                                    return;
                                }
                                OdsaLog.d("WebSheetPreActivationField is not exist");
                                this.flow.sendResponse(ResultCode.FAIL, 4001);
                                return;
                            case 7:
                                if (serviceInstances.isEmpty()) {
                                    OdsaLog.d("not found serviceInstance for this EID");
                                    this.flow.isFailureCase = true;
                                } else {
                                    // Request 7 repeats request 3's logic, except that states 1
                                    // and 2 both answer SUCCESS 1000. Example: state 4 sets
                                    // isFailureCase, so ManageServiceCallback later skips
                                    // recording the activation status before starting the web
                                    // sheet.
                                    int euiccState2 = this.flow.getEuiccState(serviceInstances);
                                    OdsaLog.d("euiccState : " + euiccState2);
                                    switch (euiccState2) {
                                        case -1:
                                            OdsaLog.d("default state");
                                            this.flow.isFailureCase = false;
                                            break;
                                        case 0:
                                        case 4:
                                        case 5:
                                            this.flow.isFailureCase = true;
                                            OdsaLog.d("send manageService for showing error page");
                                            break;
                                        case 1:
                                            OdsaLog.d("profile is already activated");
                                            this.flow.sendResponse(ResultCode.SUCCESS, 1000);
                                            return;
                                        case 2:
                                            OdsaLog.d("profile is under activating");
                                            this.flow.sendResponse(ResultCode.SUCCESS, 1000);
                                            return;
                                        case 3:
                                            OdsaLog.d("new subscription");
                                            this.flow.isFailureCase = false;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                if (this.flow.webSheetInfo.hasWebSheetPreActivationField()) {
                                    OdsaLog.d("WebSheetPreActivationField is exist");
                                    this.flow.mFlowHandler.sendEmptyMessage(13);
                                    return;
                                }
                                OdsaLog.d("WebSheetPreActivationField is not exist");
                                this.flow.sendResponse(ResultCode.FAIL, 4001);
                                return;
                            case 9:
                                // Request 9 hands all found service instances, even an empty list,
                                // to the flow.
                                this.flow.handleServiceInstances(serviceInstances);
                                return;
                            case 15:
                                // Request 15 starts a web sheet with the session token from the
                                // reply, or fails with 4001 if there is none.
                                String extractSessionToken =
                                        this.flow.extractSessionToken(registeredDevicesResponse);
                                if (extractSessionToken != null) {
                                    this.flow.startWebSheet(extractSessionToken);
                                    return;
                                } else {
                                    this.flow.sendResponse(ResultCode.FAIL, 4001);
                                    return;
                                }
                            default:
                                // Other request values end here without any response.
                                return;
                        }
                    } else if (registeredDevicesResponse.getResponseCode() == 1026
                            || registeredDevicesResponse.getResponseCode() == 1001
                            || registeredDevicesResponse.getResponseCode() == 1005
                            || registeredDevicesResponse.getResponseCode() == 1003
                            || registeredDevicesResponse.getResponseCode() == 1111) {
                        // Retryable codes on any item, whatever its message ID, send the call back
                        // through retryRequest with this callback.
                        this.flow.retryRequest(
                                "registeredDevices", serviceRequest, this, serviceResponse);
                        return;
                    }
                }
                // Reached when no item decided; null is added as the code before FAIL 4001.
                this.flow.mEsErrorCode.addCode(null);
                this.flow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
                return;
            }
            OdsaLog.d("registeredDevices Request failed");
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        } catch (Exception e) {
            OdsaLog.d("RegisteredDevices Response is not correct : " + e.getMessage());
            // Exceptions, such as from a null body or a null webSheetInfo, are reported as FAIL
            // 4001 with their message.
            this.flow.mEsErrorCode.setMessage(e.getMessage());
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        }
    }
}
