/*
 * A carrier execution that starts with the eligibility check and ends on its answer: result code
 * 3011 when eligible, 3010 with the carrier's not-enabled page otherwise, and buildResponse packs
 * result, code and page into the reply. Subclasses may pass another request event or override
 * onEligible to go on instead of finishing.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.CheckEligibilityResponse;

/** Asks the carrier's app whether the companion is eligible: 3011, or 3010 with the carrier's page. */
class EligibleOnlyExecution extends CarrierExecution {
    /**
     * Null unless the answer was not eligible; buildResponse copies it into the reply in every
     * case.
     */
    protected WebViewData webViewData;

    EligibleOnlyExecution(Context context, int slotIndex, Looper looper, Handler handler, CarrierConfig config) {
        this(context, slotIndex, looper, handler, config, EventCodes.CHECK_ELIGIBLE_ONLY_REQUEST);
    }

    protected EligibleOnlyExecution(Context context, int slotIndex, Looper looper, Handler handler,
            CarrierConfig config, int requestEvent) {
        super(context, slotIndex, looper, handler, config, requestEvent);
    }

    @Override
    int firstStep() {
        return MSG_CHECK_ELIGIBILITY;
    }

    /** The companion is eligible. */
    protected void onEligible() {
        finish(ResultCode.SUCCESS, 3011);
    }

    @Override
    protected void onCheckEligibilityResponse(CheckEligibilityResponse response) {
        // The answer has arrived, so the pending timeout is dropped before either outcome.
        removeMessages(MSG_TIMEOUT);
        if (response.isEligible()) {
            onEligible();
        } else {
            webViewData = notEnabledPage(response);
            finish(ResultCode.FAIL, 3010);
        }
    }

    @Override
    PushTokenResponse buildResponse(ResultCode result, int code) {
        return CheckEligibleOnlyResponse.builder().setResult(result).setResultCode(code)
                .setWebViewData(webViewData).build();
    }
}
