/*
 * Once the ManageSubscription request succeeds, picks the answer the flow sends from the
 * subscription result and download info the flow already holds, and passes the chosen code to the
 * flow's sendResponse.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

import com.google.android.gms.internal.wear_companion.ResultCode;

/**
 * ManageSubscription: SubscriptionResult 1 sends the user to the carrier's subscription page
 * (1003), 2 hands over the profile's download info (1004).
 */
final class ManageSubscriptionCallback extends FlowCallback {
    ManageSubscriptionCallback(FlowSamsung flow) {
        super(flow, "ManageSubscription");
    }

    @Override
    void onSuccess() {
        if (flow.mSubscriptionResult == 1) {
            flow.mWebViewData = page(flow.makeSubscriptionUrl());
            flow.sendResponse(ResultCode.SUCCESS, 1003);
        } else if (flow.mSubscriptionResult == 2 && flow.mDownloadInfo != null) {
            flow.sendResponse(ResultCode.SUCCESS, 1004);
        } else {
            // Reached for any other result, and also for result 2 when no download info is held.
            flow.sendResponse(ResultCode.FAIL, 4001);
        }
    }
}
