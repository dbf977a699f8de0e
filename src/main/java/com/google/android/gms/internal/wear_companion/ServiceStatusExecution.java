/*
 * Runs a single carrier step, acquiring configuration, and turns the reply into a one-number
 * response. The reply handler stores the profile activation list, and buildResponse copies that
 * list into the response. Until a reply arrives, that field is null.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.AcquireConfigurationResponse;

import java.util.List;

/** Asks the carrier's app for the state of the companion's profiles (1013 when it has none). */
class ServiceStatusExecution extends CarrierExecution {
    private List<ProfileActivationData> activationData;

    ServiceStatusExecution(Context context, int slotIndex, Looper looper, Handler handler, CarrierConfig config) {
        super(context, slotIndex, looper, handler, config, EventCodes.CHECK_ONE_NUMBER_REQUEST);
    }

    @Override
    int firstStep() {
        return MSG_ACQUIRE_CONFIGURATION;
    }

    @Override
    protected void onAcquireConfigurationResponse(AcquireConfigurationResponse response) {
        removeMessages(MSG_TIMEOUT);
        activationData = activationData(response);
        // The result is SUCCESS either way: no profiles gives code 1013, while two profiles give
        // 1000.
        finish(ResultCode.SUCCESS, activationData.isEmpty() ? 1013 : 1000);
    }

    @Override
    PushTokenResponse buildResponse(ResultCode result, int code) {
        return CheckOneNumberResponse.builder().setResult(result).setResultCode(code)
                .setActivationStatusDataList(activationData).build();
    }
}
