/*
 * Interprets the serviceEntitlementStatus reply: it stores the eSIM entitlement status and web
 * sheet settings on the flow and, when entitled, either answers directly or posts message 19 so
 * the flow handler continues. The item with response code 1000, message ID 1231 and a non-null
 * entitlement list decides, and a notification flag also posts message 12. EricssonEeFlow
 * instances take onEeResponse, which builds webSheetInfo from the eSIM entry instead of the first
 * one and requires its pre-activation flag. No eSIM entry with status 1000 or 1047 means FAIL
 * 3010; other failures are FAIL 4001.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.flow.ericsson.model.WebSheetInfo;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlement;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusResponse;

import java.util.Iterator;
import java.util.List;

final class ServiceEntitlementStatusCallback implements retrofit2.Callback {
    final ProvisioningFlow provisioningFlow;
    /** The Ericsson EE flow, whose replies follow its own rules (onEeResponse), or null. */
    final EricssonEeFlow flow;

    ServiceEntitlementStatusCallback(ProvisioningFlow provisioningFlow1) {
        provisioningFlow = provisioningFlow1;
        // Decided once; onResponse reads only this field to choose the EE rules.
        this.flow = provisioningFlow1 instanceof EricssonEeFlow ? (EricssonEeFlow) provisioningFlow1 : null;
    }

    @Override
    public final void onFailure(retrofit2.Call request, Throwable error) {
        // Connection failures report FAIL 4001 with the exception message on both paths.
        OdsaLog.d("The Ericsson server connection failed");
         provisioningFlow.mEsErrorCode = new ErrorInfo();
         provisioningFlow.mEsErrorCode.setOperation("serviceEntitlementStatus");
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
        this.provisioningFlow.mEsErrorCode.setOperation("serviceEntitlementStatus");
        // The code starts as the HTTP status, then is overwritten by each item's response code
        // and, on an eSIM entry, by its entitlement status.
        this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(serviceResponse.code()));
        try {
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("ServiceEntitlementStatusResponse is successful");
                List<ServiceEntitlementStatusResponse> responses = (List<ServiceEntitlementStatusResponse>) serviceResponse.body();
                for (ServiceEntitlementStatusResponse response : responses) {
                    OdsaLog.d(ResponseLogger.toLogString(response));
                    this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(response.getResponseCode()));
        
                    // Only an item with code 1000 and message ID 1231 reads entitlements; if its
                    // list is null, the scan moves on to the next item.
                    if (response.getResponseCode() == 1000 && response.getMessageId() == 1231) {
                        List<ServiceEntitlement> serviceEntitlements = response.getServiceEntitlements();
                        if (serviceEntitlements != null) {
                            // Message 12 is queued before any message 19 posted below, and the
                            // flow handler acts on it only when the session state is 2.
                            if (response.isEnableNotifications()) {
                                this.provisioningFlow.mFlowHandler.sendEmptyMessage(12);
                            }
        
                            ProvisioningFlow flow = this.provisioningFlow;
                            // webSheetInfo always comes from the first entitlement, whatever its
                            // service name; an empty list makes get(0) throw, which the catch
                            // reports as FAIL 4001.
                            WebSheetInfo.WebSheetInfoBuilder builder = WebSheetInfo.builder();
                            builder.webSheetPreActivation(serviceEntitlements.get(0).isWebSheetPreActivation());
                            builder.webSheetPreActivationUrl(serviceEntitlements.get(0).getWebsheetPreActivationUrl());
                            builder.managementWebSheetUrl(serviceEntitlements.get(0).getManagementWebsheetUrl());
                            builder.tcUrl(serviceEntitlements.get(0).getTcUrl());
                            flow.webSheetInfo = builder.build();
        
                            for (ServiceEntitlement entitlement : serviceEntitlements) {
                                // Only entries named "esim" count; a non-entitled eSIM entry still
                                // records its status, and the loop goes on to later entries.
                                if (entitlement.getServiceName().equals("esim")) {
                                    this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(entitlement.getEntitlementStatus()));
                                    // entitlementStatus is kept for FlowMessageHandler, which uses
                                    // it to choose between messages 19 and 10.
                                    this.provisioningFlow.entitlementStatus = entitlement.getEntitlementStatus();
        
                                    // Statuses 1000 and 1047 are the only ones treated as
                                    // entitled, the same pair FlowMessageHandler tests.
                                    if (entitlement.getEntitlementStatus() == 1000 || entitlement.getEntitlementStatus() == 1047) {
                                        OdsaLog.d("eSIM ServiceEntitlementStatus is entitled");
                                        // Request 13 answers SUCCESS 3011 at once; request 15
                                        // continues only when the first entitlement, not the eSIM
                                        // entry, offers a management web sheet; any other request
                                        // continues through message 19.
                                        switch (this.provisioningFlow.mUIMediatorRequest) {
                                            case 13:
                                                this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 3011);
                                                return;
                                            case 15:
                                                if (serviceEntitlements.get(0).isManagementWebsheet()) {
                                                    this.provisioningFlow.mFlowHandler.sendEmptyMessage(19);
                                                } else {
                                                    this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                                                }
                                                return;
                                            default:
                                                this.provisioningFlow.mFlowHandler.sendEmptyMessage(19);
                                                return;
                                        }
                                    }
                                }
                            }
                            // Example: entitlements holding one eSIM entry with status 6000 leave
                            // entitlementStatus at 6000 and end here with FAIL 3010.
                            OdsaLog.d("eSIM ServiceEntitlementStatus is not entitled");
                            this.provisioningFlow.sendResponse(ResultCode.FAIL, 3010);
                            return;
                        }
                    } else if (response.getResponseCode() == 1026 || response.getResponseCode() == 1001 || 
                               response.getResponseCode() == 1005 || response.getResponseCode() == 1003 || 
                               response.getResponseCode() == 1111) {
                        // The five retryable codes hand the call, this callback and the reply to
                        // retryRequest.
                        this.provisioningFlow.retryRequest("serviceEntitlementStatus", serviceRequest, this, serviceResponse);
                        return;
                    }
                }
        
                // Reached when no item decided, including the case where a qualifying item's list
                // was null.
                this.provisioningFlow.mEsErrorCode.setCode(null);
                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
            } else {
                OdsaLog.d("ServiceEntitlementStatus Request failed");
                this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
            }
        } catch (Exception e) {
            OdsaLog.d("ServiceEntitlementStatus Response is not correct : " + e.getMessage());
            this.provisioningFlow.mEsErrorCode.setMessage(e.getMessage());
            this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
        }
    }

    /** The Ericsson EE flow's rules. */
    private void onEeResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("serviceEntitlementStatus");
        // The EE path records codes through addCode instead of overwriting them with setCode.
        this.flow.mEsErrorCode.addCode(String.valueOf(serviceResponse.code()));
        try {
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("ServiceEntitlementStatusResponse is successful");
                List<ServiceEntitlementStatusResponse> body =
                        (List<ServiceEntitlementStatusResponse>) serviceResponse.body();
                for (ServiceEntitlementStatusResponse serviceEntitlementStatusResponse : body) {
                    OdsaLog.d(ResponseLogger.toString(serviceEntitlementStatusResponse));
                    this.flow.mEsErrorCode.addCode(
                            String.valueOf(serviceEntitlementStatusResponse.getResponseCode()));
                    if (serviceEntitlementStatusResponse.getResponseCode() == 1000
                            && serviceEntitlementStatusResponse.getMessageId() == 1231) {
                        List<ServiceEntitlement> serviceEntitlements =
                                serviceEntitlementStatusResponse.getServiceEntitlements();
                        // A null entitlement list skips this item, as on the general path.
                        if (serviceEntitlements != null) {
                            // The notification flag posts message 12 before entitlements are
                            // checked, so it is queued even when the result is FAIL 3010.
                            if (serviceEntitlementStatusResponse.isEnableNotifications()) {
                                this.flow.mFlowHandler.sendEmptyMessage(12);
                            }
                            // The iterator loop stops at the first entitled eSIM entry; running
                            // out of entries means none was entitled, giving FAIL 3010.
                            Iterator<ServiceEntitlement> it = serviceEntitlements.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    ServiceEntitlement next = it.next();
                                    if (next.getServiceName().equals("esim")) {
                                        this.flow.mEsErrorCode.addCode(
                                                String.valueOf(next.getEntitlementStatus()));
                                        this.flow.entitlementStatus = next.getEntitlementStatus();
                                        // Each eSIM entry's status is written to
                                        // entitlementStatus, so after a non-entitled one the last
                                        // eSIM status read remains.
                                        if (next.getEntitlementStatus() == 1000
                                                || next.getEntitlementStatus() == 1047) {
                                            OdsaLog.d("eSIM ServiceEntitlementStatus is entitled");
                                            // Entitled entries must carry the pre-activation flag;
                                            // webSheetInfo is then built from this eSIM entry
                                            // rather than from the first entitlement.
                                            if (next.isWebSheetPreActivation()) {
                                                OdsaLog.d("make preActivation webSheetInfo");
                                                EricssonEeFlow ericssonEeFlow = this.flow;
                                                WebSheetInfo.WebSheetInfoBuilder builder =
                                                        WebSheetInfo.builder();
                                                builder.webSheetPreActivation(
                                                        next.isWebSheetPreActivation());
                                                builder.webSheetPreActivationUrl(
                                                        next.getWebsheetPreActivationUrl());
                                                builder.managementWebSheetUrl(
                                                        next.getManagementWebsheetUrl());
                                                builder.tcUrl(next.getTcUrl());
                                                ericssonEeFlow.webSheetInfo = builder.build();
                                                // Same dispatch as the general path, but request 15
                                                // checks this entry's management web sheet flag.
                                                switch (this.flow.mUIMediatorRequest) {
                                                    case 13:
                                                        this.flow.sendResponse(
                                                                ResultCode.SUCCESS, 3011);
                                                        return;
                                                    case 15:
                                                        if (next.isManagementWebsheet()) {
                                                            this.flow.mFlowHandler.sendEmptyMessage(
                                                                    19);
                                                            return;
                                                        }
                                                        this.flow.sendResponse(
                                                                ResultCode.FAIL, 4001);
                                                        return;
                                                    default:
                                                        this.flow.mFlowHandler.sendEmptyMessage(19);
                                                        return;
                                                }
                                            } else {
                                                // An entitled entry without the pre-activation flag
                                                // is logged as an error and fails with 4001, not
                                                // 3010.
                                                OdsaLog.e("no preActivation websheet flag");
                                                this.flow.sendResponse(ResultCode.FAIL, 4001);
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    OdsaLog.d("eSIM ServiceEntitlementStatus is not entitled");
                                    this.flow.sendResponse(ResultCode.FAIL, 3010);
                                    return;
                                }
                            }
                        }
                    } else if (serviceEntitlementStatusResponse.getResponseCode() == 1026
                            || serviceEntitlementStatusResponse.getResponseCode() == 1001
                            || serviceEntitlementStatusResponse.getResponseCode() == 1005
                            || serviceEntitlementStatusResponse.getResponseCode() == 1003
                            || serviceEntitlementStatusResponse.getResponseCode() == 1111) {
                        // Retryable codes hand the call, this callback and the reply to
                        // retryRequest.
                        this.flow.retryRequest(
                                "serviceEntitlementStatus",
                                serviceRequest,
                                this,
                                serviceResponse);
                        return;
                    }
                }
                // Reached when no item decided; null is added as the code before FAIL 4001.
                this.flow.mEsErrorCode.addCode(null);
                this.flow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
                return;
            }
            OdsaLog.d("ServiceEntitlementStatus Request failed");
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        } catch (Exception e) {
            OdsaLog.d("ServiceEntitlementStatus Response is not correct : " + e.getMessage());
            // Exceptions, such as from a null body or a null service name, are reported as FAIL
            // 4001 with their message.
            this.flow.mEsErrorCode.setMessage(e.getMessage());
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        }
    }
}
