package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.flow.ericsson.model.WebSheetInfo;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlement;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusResponse;

import java.util.Iterator;
import java.util.List;

/** Handles the response of the serviceEntitlementStatus request. */
final class ServiceEntitlementStatusCallback implements retrofit2.Callback {
    final EricssonEeFlow flow;

    ServiceEntitlementStatusCallback(EricssonEeFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onFailure(retrofit2.Call serviceRequest, Throwable th) {
        OdsaLog.d("The Ericsson server connection failed");
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("serviceEntitlementStatus");
        this.flow.mEsErrorCode.setMessage(th.getMessage());
        this.flow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public void onResponse(retrofit2.Call serviceRequest, retrofit2.Response serviceResponse) {
        // A fresh ErrorInfo is made for every response, before the try, so the catch can attach
        // the exception message. Codes accumulate in order: the HTTP status, each element's
        // response code, then each eSIM entitlement status, e.g. 200, 1000, 1047.
        this.flow.mEsErrorCode = new ErrorInfo();
        this.flow.mEsErrorCode.setOperation("serviceEntitlementStatus");
        this.flow.mEsErrorCode.addCode(String.valueOf(serviceResponse.code()));
        try {
            if (serviceResponse.isSuccessful()) {
                OdsaLog.d("ServiceEntitlementStatusResponse is successful");
                List<ServiceEntitlementStatusResponse> body =
                        (List<ServiceEntitlementStatusResponse>) serviceResponse.body();
                // A null body throws here and is handled by the catch. An empty body falls through
                // to the "no message ID" failure below.
                for (ServiceEntitlementStatusResponse serviceEntitlementStatusResponse : body) {
                    OdsaLog.d(ResponseLogger.toString(serviceEntitlementStatusResponse));
                    this.flow.mEsErrorCode.addCode(
                            String.valueOf(serviceEntitlementStatusResponse.getResponseCode()));
                    if (serviceEntitlementStatusResponse.getResponseCode() == 1000
                            && serviceEntitlementStatusResponse.getMessageId() == 1231) {
                        List<ServiceEntitlement> serviceEntitlements =
                                serviceEntitlementStatusResponse.getServiceEntitlements();
                        // Without an entitlement list this element is skipped and the loop moves
                        // on to the next body element.
                        if (serviceEntitlements != null) {
                            if (serviceEntitlementStatusResponse.isEnableNotifications()) {
                                // This is sent before the entitlements are examined, so it goes
                                // out even when the eSIM turns out not to be entitled.
                                this.flow.mFlowHandler.sendEmptyMessage(12);
                            }
                            Iterator<ServiceEntitlement> it = serviceEntitlements.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    ServiceEntitlement next = it.next();
                                    // Only "esim" entries count, and a null service name throws
                                    // into the catch. An esim entry with any other status keeps
                                    // the scan going, so entitlementStatus ends up holding the
                                    // last esim status seen.
                                    if (next.getServiceName().equals("esim")) {
                                        this.flow.mEsErrorCode.addCode(
                                                String.valueOf(next.getEntitlementStatus()));
                                        this.flow.entitlementStatus = next.getEntitlementStatus();
                                        if (next.getEntitlementStatus() == 1000
                                                || next.getEntitlementStatus() == 1047) {
                                            OdsaLog.d("eSIM ServiceEntitlementStatus is entitled");
                                            // Being entitled is not enough. Without the
                                            // pre-activation web sheet flag the flow fails with
                                            // 4001.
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
                                                // Request 13 only needs the entitlement answer and
                                                // ends with 3011. Request 15 continues to message 19
                                                // only when a management web sheet is offered. Every
                                                // other request continues to message 19.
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
                                                OdsaLog.e("no preActivation websheet flag");
                                                this.flow.sendResponse(ResultCode.FAIL, 4001);
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    // This is reached once the entitlements run out without an
                                    // entitled esim entry, including when no entry is named
                                    // "esim".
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
                        // These response codes are retried with this same callback, so the retried
                        // response is handled here again.
                        this.flow.retryRequest(
                                "serviceEntitlementStatus",
                                serviceRequest,
                                this,
                                serviceResponse);
                        return;
                    }
                }
                // This is reached when no element decided the outcome: an empty body, no element
                // with 1000 and 1231, or only matching elements without entitlements. The null
                // code marks this ending in the error info.
                this.flow.mEsErrorCode.addCode(null);
                this.flow.sendResponse(ResultCode.FAIL, 4001);
                OdsaLog.d("there is no message ID in the response");
                return;
            }
            OdsaLog.d("ServiceEntitlementStatus Request failed");
            // The HTTP status was not successful. Its code is already the first one recorded in
            // the error info.
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        } catch (Exception e) {
            OdsaLog.d("ServiceEntitlementStatus Response is not correct : " + e.getMessage());
            this.flow.mEsErrorCode.setMessage(e.getMessage());
            this.flow.sendResponse(ResultCode.FAIL, 4001);
        }
    }
}
