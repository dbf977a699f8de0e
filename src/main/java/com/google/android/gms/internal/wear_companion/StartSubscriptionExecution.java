/*
 * Runs after EligibleOnlyExecution's eligibility check. onEligible sends
 * MSG_ACQUIRE_CONFIGURATION, and its response either ends the run or sends
 * MSG_MANAGE_SUBSCRIPTION, whose response always ends it. buildResponse turns the final result and
 * code into a StartSubscriptionResponse carrying whatever webViewData or downloadInfo the last
 * step set.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.AcquireConfigurationResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.ManageSubscriptionResponse;

/**
 * A subscription through the carrier's app: eligibility (3010 with the carrier's page when not
 * eligible), then the companion's profiles (1002 active, 1005 activating), else the subscription
 * itself: the carrier's subscription page (1003) or the profile to download (1004).
 */
class StartSubscriptionExecution extends EligibleOnlyExecution {
    /**
     * Set only on the subscription-result-2 branch. On every other path it stays null in the
     * response.
     */
    private DownloadInfo downloadInfo;

    StartSubscriptionExecution(Context context, int slotIndex, Looper looper, Handler handler, CarrierConfig config) {
        super(context, slotIndex, looper, handler, config, EventCodes.START_SUBSCRIPTION_REQUEST);
    }

    @Override
    protected void onEligible() {
        step(MSG_ACQUIRE_CONFIGURATION);
    }

    @Override
    protected void onAcquireConfigurationResponse(AcquireConfigurationResponse response) {
        // Drops the pending MSG_TIMEOUT before acting on the answer.
        removeMessages(MSG_TIMEOUT);
        // The first profile that is ACTIVATED or ACTIVATING decides the code. For example,
        // [ACTIVATING, ACTIVATED] ends with 1005 because the loop stops at the first match. An
        // empty list, or one with neither state, goes on to manage the subscription.
        for (ProfileActivationData data : activationData(response)) {
            if (data.getServiceState() == ServiceState.ACTIVATED) {
                finish(ResultCode.SUCCESS, 1002);
                return;
            }
            if (data.getServiceState() == ServiceState.ACTIVATING) {
                finish(ResultCode.SUCCESS, 1005);
                return;
            }
        }
        step(MSG_MANAGE_SUBSCRIPTION);
    }

    @Override
    protected void onManageSubscriptionResponse(ManageSubscriptionResponse response) {
        removeMessages(MSG_TIMEOUT);
        // Result 1 needs a URL to build the web view data. Result 1 without a URL fails the == 2
        // test as well, so it ends with FAIL and 4001.
        if (response.getSubscriptionResult() == 1 && response.getSubscriptionServiceUrl() != null) {
            webViewData = buildRequest(response.getSubscriptionServiceContentsType(),
                    response.getSubscriptionServiceUrl(), response.getSubscriptionServiceUserData());
            finish(ResultCode.SUCCESS, 1003);
        } else if (response.getSubscriptionResult() == 2) {
            // Result 2 carries the profile's ICCID, SM-DP address and activation code, which are
            // copied into downloadInfo for the response.
            downloadInfo = new DownloadInfo();
            downloadInfo.setIccid(response.getProfileIccid());
            downloadInfo.setProfileSmdpAddress(response.getProfileSmdpAddress());
            downloadInfo.setActivationCode(response.getProfileActivationCode());
            finish(ResultCode.SUCCESS, 1004);
        } else {
            finish(ResultCode.FAIL, 4001);
        }
    }

    @Override
    PushTokenResponse buildResponse(ResultCode result, int code) {
        // Passes null for whichever of webViewData or downloadInfo the run did not set.
        // provisioningRequired is never set here, so it stays false.
        return StartSubscriptionResponse.builder().setResult(result).setResultCode(code)
                .setWebViewData(webViewData).setDownloadInfo(downloadInfo).build();
    }
}
