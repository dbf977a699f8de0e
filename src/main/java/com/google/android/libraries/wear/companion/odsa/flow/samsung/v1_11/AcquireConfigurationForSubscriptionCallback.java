package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

import com.google.android.gms.internal.wear_companion.ActivationState;
import com.google.android.gms.internal.wear_companion.ResultCode;
import com.google.android.gms.internal.wear_companion.SessionManager;

/**
 * AcquireConfiguration before a subscription: a companion whose profile is already active (1002)
 * or activating (1005) needs none; otherwise the subscription is asked for (ManageSubscription).
 * A push token refresh and an activation through another channel end here with the companion's
 * service state.
 */
final class AcquireConfigurationForSubscriptionCallback extends FlowCallback {
    AcquireConfigurationForSubscriptionCallback(FlowSamsung flow) {
        super(flow, "AcquireConfiguration");
    }

    @Override
    void onSuccess() {
        if (flow.mUIMediatorRequest == 3) {
            ActivationState state = flow.compareSecondaryDeviceIccids();
            SessionManager.getSessionState().zzX();
            if (state == ActivationState.ACTIVATED) {
                flow.mProvisioningRequired = false;
                flow.sendResponse(ResultCode.SUCCESS, 1002);
            } else if (state == ActivationState.ACTIVATING) {
                flow.sendResponse(ResultCode.SUCCESS, 1005);
            } else {
                flow.manageSubscription();
            }
            return;
        }
        reportServiceStatus(1000);
    }
}
