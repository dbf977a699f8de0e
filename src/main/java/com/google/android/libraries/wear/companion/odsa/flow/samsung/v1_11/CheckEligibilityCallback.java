package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

import com.google.android.gms.internal.wear_companion.ResultCode;

/**
 * CheckEligibility: an eligible companion goes on with the pending request (message 19); a
 * request that only asked answers 3011; a companion that is not eligible answers 3010 with the
 * carrier's page (NotEnabledURL) when it gave one.
 */
final class CheckEligibilityCallback extends FlowCallback {
    CheckEligibilityCallback(FlowSamsung flow) {
        super(flow, "CheckEligibility");
    }

    @Override
    void onOperationFailed() {
        flow.mCompanionAppEligibility = 2;
        super.onOperationFailed();
    }

    @Override
    void onSuccess() {
        if (flow.mCompanionAppEligibility == 1) {
            if (flow.mUIMediatorRequest == 13) {
                flow.sendResponse(ResultCode.SUCCESS, 3011);
            } else {
                flow.mFlowHandler.sendEmptyMessage(19);
            }
            return;
        }
        if (flow.mNotEnabledURL != null) {
            flow.mWebViewData = page(flow.makeNotEnabledUrl());
        }
        flow.sendResponse(ResultCode.FAIL, 3010);
    }
}
