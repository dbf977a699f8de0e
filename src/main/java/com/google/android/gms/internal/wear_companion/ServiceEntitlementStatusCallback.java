package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.flow.ericsson.model.WebSheetInfo;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlement;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusResponse;

import java.util.List;

/**
 * Handles the reply to the serviceEntitlementStatus request. Each path ends in one sendResponse,
 * one handler message or one retryRequest on provisioningFlow.
 */
final class ServiceEntitlementStatusCallback implements retrofit2.Callback {
    final ProvisioningFlow provisioningFlow;

    ServiceEntitlementStatusCallback(ProvisioningFlow provisioningFlow1) {
        provisioningFlow = provisioningFlow1;
    }

    @Override
    public final void onFailure(retrofit2.Call request, Throwable error) {
        OdsaLog.d("The Ericsson server connection failed");
         provisioningFlow.mEsErrorCode = new ErrorInfo();
         provisioningFlow.mEsErrorCode.setOperation("serviceEntitlementStatus");
         provisioningFlow.mEsErrorCode.setMessage(error.getMessage());
         provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public final void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        // A fresh ErrorInfo replaces any error left from an earlier request. Its code starts at
        // the transport value and is overwritten as more specific codes are read.
        this.provisioningFlow.mEsErrorCode = new ErrorInfo();
        this.provisioningFlow.mEsErrorCode.setOperation("serviceEntitlementStatus");
        this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(serviceResponse.code()));
        try {
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("ServiceEntitlementStatusResponse is successful");
                List<ServiceEntitlementStatusResponse> responses = (List<ServiceEntitlementStatusResponse>) serviceResponse.body();
                // A null body throws here and is handled by the catch. An empty body falls through
                // to the "no message ID" failure below.
                for (ServiceEntitlementStatusResponse response : responses) {
                    OdsaLog.d(ResponseLogger.toLogString(response));
                    // An "esim" entitlement status overwrites this code. If no response matches,
                    // the code is cleared further down.
                    this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(response.getResponseCode()));
        
                    // A response is handled only when it has code 1000 and message ID 1231. If its
                    // entitlement list is null, it is skipped and the loop moves on.
                    if (response.getResponseCode() == 1000 && response.getMessageId() == 1231) {
                        List<ServiceEntitlement> serviceEntitlements = response.getServiceEntitlements();
                        if (serviceEntitlements != null) {
                            if (response.isEnableNotifications()) {
                                this.provisioningFlow.mFlowHandler.sendEmptyMessage(12);
                            }
        
                            for (ServiceEntitlement entitlement : serviceEntitlements) {
                                if (entitlement.getServiceName().equals("esim")) {
                                    this.provisioningFlow.mEsErrorCode.setCode(String.valueOf(entitlement.getEntitlementStatus()));
                                    this.provisioningFlow.entitlementStatus = entitlement.getEntitlementStatus();
        
                                    // Only statuses 1000 and 1047 count as entitled. Any other
                                    // status keeps the loop running, so a later "esim" entry can
                                    // still match.
                                    if (entitlement.getEntitlementStatus() == 1000 || entitlement.getEntitlementStatus() == 1047) {
                                        OdsaLog.d("eSIM ServiceEntitlementStatus is entitled");
                                        // Being entitled is not enough. Without the pre-activation
                                        // web sheet flag the flow fails with 4001.
                                        if (!entitlement.isWebSheetPreActivation()) {
                                            OdsaLog.e("no preActivation websheet flag");
                                            this.provisioningFlow.sendResponse(ResultCode.FAIL, 4001);
                                            return;
                                        }
                                        OdsaLog.d("make preActivation webSheetInfo");
                                        // Web sheet details come from this entitled "esim" entry.
                                        WebSheetInfo.WebSheetInfoBuilder builder = WebSheetInfo.builder();
                                        builder.webSheetPreActivation(entitlement.isWebSheetPreActivation());
                                        builder.webSheetPreActivationUrl(entitlement.getWebsheetPreActivationUrl());
                                        builder.managementWebSheetUrl(entitlement.getManagementWebsheetUrl());
                                        builder.tcUrl(entitlement.getTcUrl());
                                        this.provisioningFlow.webSheetInfo = builder.build();
                                        switch (this.provisioningFlow.mUIMediatorRequest) {
                                            case 13:
                                                this.provisioningFlow.sendResponse(ResultCode.SUCCESS, 3011);
                                                return;
                                            case 15:
                                                // For request 15, the entry's management flag
                                                // decides between continuing with message 19 and
                                                // failing.
                                                if (entitlement.isManagementWebsheet()) {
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
                            // Reached when no "esim" entry had an entitled status, including when
                            // the list had no "esim" entry at all.
                            OdsaLog.d("eSIM ServiceEntitlementStatus is not entitled");
                            this.provisioningFlow.sendResponse(ResultCode.FAIL, 3010);
                            return;
                        }
                    } else if (response.getResponseCode() == 1026 || response.getResponseCode() == 1001 || 
                               response.getResponseCode() == 1005 || response.getResponseCode() == 1003 || 
                               response.getResponseCode() == 1111) {
                        // These codes send the same request to retryRequest instead of failing.
                        // The callback passes itself, so the retry reports back here.
                        this.provisioningFlow.retryRequest("serviceEntitlementStatus", serviceRequest, this, serviceResponse);
                        return;
                    }
                }
        
                // Clearing the code keeps a per-response code out of the failure when no response
                // matched.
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
}
