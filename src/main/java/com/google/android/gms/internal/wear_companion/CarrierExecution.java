/*
 * Drives one carrier request as a Handler state machine. The constructor maps the request event to
 * its response event. MSG_BOUND sends firstStep() through step(), which records the step so that a
 * MSG_REQUEST_FAILED can resend it. Subclasses supply firstStep and buildResponse and override the
 * response callbacks to move on. Each exit goes through finish() or respond(), which post a
 * SEND_RESPONSE message to callbackHandler.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.AcquireConfigurationResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.CheckEligibilityResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.ManageSubscriptionResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.Request;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.ArrayList;
import java.util.List;

/**
 * One request of the session run through the carrier's service app (CarrierServiceHandler): once
 * bound it sends its first step, each answer leads to the next step or to the session's response.
 * A request that failed to reach the app is tried again while retries are left; every other
 * failure (no app, no answer in time, an unreadable answer, a lost connection) answers FAIL.
 */
abstract class CarrierExecution extends BaseExecutionHandler {
    /**
     * Worked out once from the request event and sent as arg1 of every SEND_RESPONSE, so the
     * receiver can match the answer to its request.
     */
    private final int responseEvent;
    /**
     * The step last sent; a retry resends this one, not the first step.
     */
    private int currentStep;

    CarrierExecution(Context context, int slotIndex, Looper looper, Handler handler,
            CarrierConfig carrierConfig, int requestEvent) {
        super(context, slotIndex, looper, handler, carrierConfig);
        this.responseEvent = EventCodes.getResponseEvent(requestEvent);
    }

    /** The step that starts the request once the app is bound. */
    abstract int firstStep();

    /** The session's response of this request. */
    abstract PushTokenResponse buildResponse(ResultCode result, int code);

    protected final void step(int message) {
        // Recorded before sending so that a failure reported later retries this same step.
        currentStep = message;
        sendEmptyMessage(message);
    }

    @Override
    protected Request createRequest(RequestType requestType) {
        SessionState2 session = SessionManager.getSessionState();
        return new Request(requestType.name(), session.getCompanionTerminalId(),
                session.getCompanionTerminalModel(), session.getCompanionTerminalSwVersion(),
                session.getCompanionTerminalIccids());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BOUND:
                // Each bind starts with a fresh retry count before the first step goes out.
                resetRetries();
                step(firstStep());
                return;
            case MSG_REQUEST_FAILED:
                // While retries are left, the failed step is rescheduled; once they run out, the
                // request ends with FAIL 4001.
                if (canRetry()) {
                    scheduleRetry(currentStep);
                } else {
                    finish(ResultCode.FAIL, 4001);
                }
                return;
            case MSG_ALREADY_RUNNING:
            case MSG_CHECK_ELIGIBILITY_ERROR:
            case MSG_INVALID_SERVICE:
            case MSG_MANAGE_SUBSCRIPTION_ERROR:
            case MSG_NO_PACKAGE:
                finish(ResultCode.FAIL, 4001);
                return;
            // Only an invalid configuration answers 5000; the other failures above answer 4001.
            case MSG_INVALID_CONFIG:
                finish(ResultCode.FAIL, 5000);
                return;
            case MSG_TIMEOUT:
            case MSG_DISCONNECTED:
                // Read before the base handler runs. Since finish() sets CANCELED, a request
                // already answered gets no second FAIL from a late timeout or disconnect.
                boolean running = state == ExecutionState.RUNNING;
                super.handleMessage(msg);
                if (running) respond(ResultCode.FAIL, 4001);
                return;
            default:
                super.handleMessage(msg);
        }
    }

    /** Answers the session and lets the app go. */
    protected final void finish(ResultCode result, int code) {
        // The response goes out first, then the state is set to CANCELED so a later timeout or
        // disconnect is not answered again. All queued messages, including pending retries and
        // timeouts, are cleared before MSG_UNBIND is queued, because clearing afterwards would
        // drop the unbind too.
        respond(result, code);
        state = ExecutionState.CANCELED;
        removeCallbacksAndMessages(null);
        sendEmptyMessage(MSG_UNBIND);
    }

    private void respond(ResultCode result, int code) {
        OdsaLog.d("carrier execution result : " + result + " " + code);
        // The response event rides in arg1 and the built response in obj.
        callbackHandler.obtainMessage(EventCodes.SEND_RESPONSE, responseEvent, 0, buildResponse(result, code))
                .sendToTarget();
    }

    /** The state of each of the companion's profiles the app named. */
    protected static List<ProfileActivationData> activationData(AcquireConfigurationResponse response) {
        List<ProfileActivationData> list = new ArrayList<>();
        // An answer with no services gives an empty list, not null.
        if (response.getServices() == null) return list;
        for (AcquireConfigurationResponse.ServiceStatus service : response.getServices()) {
            ProfileActivationData.Builder builder = ProfileActivationData.builder();
            builder.setIccid(service.getIccid());
            ActivationState status = service.getStatus();
            // A null or NOT_SUBSCRIBED status gives NO_DATA, DEACTIVATED_NO_REUSE gives NO_REUSE,
            // and any other status gives ALREADY_SUBSCRIBED.
            builder.setSubscribeStatus(status == null || status == ActivationState.NOT_SUBSCRIBED
                    ? SubscribeStatus.NO_DATA
                    : status == ActivationState.DEACTIVATED_NO_REUSE ? SubscribeStatus.NO_REUSE
                    : SubscribeStatus.ALREADY_SUBSCRIBED);
            // A null status skips the switch map and lands on the default, NOT_SUBSCRIBED.
            switch (status == null ? 0 : ActivationStatusSwitchMap
                    .$SwitchMap$com$google$android$libraries$wear$companion$odsa$flow$mnoe$api$result$ActivationServiceStatus[status.ordinal()]) {
                case 1:
                    builder.setServiceState(ServiceState.ACTIVATED);
                    break;
                case 2:
                    builder.setServiceState(ServiceState.ACTIVATING);
                    break;
                case 3:
                case 4:
                    builder.setServiceState(ServiceState.DEACTIVATED);
                    break;
                default:
                    builder.setServiceState(ServiceState.NOT_SUBSCRIBED);
            }
            // The answer carries no support levels, so all three are left UNKNOWN.
            builder.setPrimarySupport(SupportStatus.UNKNOWN);
            builder.setSecondarySupport(SupportStatus.UNKNOWN);
            builder.setTertiarySupport(SupportStatus.UNKNOWN);
            list.add(builder.build());
        }
        return list;
    }

    /** The carrier's page an eligibility answer names, or null. */
    protected WebViewData notEnabledPage(CheckEligibilityResponse response) {
        // Without a URL there is no page, whatever the content type or user data say.
        if (response.getNotEnabledUrl() == null) return null;
        return buildRequest(response.getNotEnabledContentsType(), response.getNotEnabledUrl(),
                response.getNotEnabledUserData());
    }

    @Override
    protected void onAcquireConfigurationResponse(AcquireConfigurationResponse response) {
        // Each default response handler drops the pending timeout so it cannot fire after the
        // answer, then ends the request with FAIL 4001. A request that keeps this handler
        // therefore stops at this response.
        removeMessages(MSG_TIMEOUT);
        finish(ResultCode.FAIL, 4001);
    }

    @Override
    protected void onCheckEligibilityResponse(CheckEligibilityResponse response) {
        removeMessages(MSG_TIMEOUT);
        finish(ResultCode.FAIL, 4001);
    }

    @Override
    protected void onManageSubscriptionResponse(ManageSubscriptionResponse response) {
        removeMessages(MSG_TIMEOUT);
        finish(ResultCode.FAIL, 4001);
    }
}
