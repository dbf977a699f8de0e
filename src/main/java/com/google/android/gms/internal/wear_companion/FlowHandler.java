/*
 * Runs the session's request and reply state machine on the manager's looper: each request event
 * is validated, recorded in the shared session state, and then either answered at once with a
 * built response or handed to the active flow. Responses built here go through SEND_RESPONSE,
 * whose arg1 names the response code and whose obj carries the response; that case releases mobile
 * data, logs the result and forwards it to the manager's response handler.
 * CHECK_MOBILE_DATA_CONNECTION sits in front of a request: it parks the request code and payload
 * on the manager, may wait for a mobile-data bind result (events 25 to 27), and then reposts the
 * request. INIT_REQUEST creates manager.flow, which the later request cases call into.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class FlowHandler extends BaseHandler {
    final SessionManager manager;
    /**
     * The response this handler built most recently for SEND_RESPONSE, assigned inline in each
     * reply.
     */
    PushTokenResponse lastResponse;

    public FlowHandler(SessionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case EventCodes.INIT_REQUEST: {
                OdsaLog.d("EVENT : INIT_REQUEST");

                // Only a valid request changes session state; an invalid one gets failure 5000 and
                // no flow is built.
                InitRequest request = (InitRequest) message.obj;
                if (request.isValid()) {
                    SessionManager.sessionState.setInitRequest(request);

                    TokenStore.onInit();

                    // Creates the flow for the session's slot, replacing any flow from an earlier
                    // INIT_REQUEST; FlowFactory throws IllegalArgumentException here if the
                    // session's vendor is unsupported.
                    manager.flow = new FlowFactory().createFlow(manager.context, SessionManager.sessionState.getSlotId(), manager);

                    // Push registration happens only when the session has a push config;
                    // setListener installs manager.pushTokenListener, the PushTokenCallback that
                    // can later release a parked INIT_RESPONSE.
                    if (SessionManager.sessionState.getPushConfig() != null) {
                        PushTokenManager2.getInstance(manager.context).setListener(manager.pushTokenListener);
                        PushTokenManager2.getInstance(manager.context).register(SessionManager.sessionState.getPushConfig(), 0);

                        PushTokenManager2.getInstance(manager.context).requestToken();
                    }

                    InitResponse.Builder builder = InitResponse.builder();
                    builder.setResult(ResultCode.SUCCESS);
                    builder.setResultCode(1000);
                    // Success is posted back to this handler as INIT_RESPONSE rather than straight
                    // to SEND_RESPONSE, so the push-token wait below can hold it.
                    obtainMessage(EventCodes.INIT_RESPONSE, builder.build()).sendToTarget();

                } else {
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.INIT_RESPONSE, 0, lastResponse =
                            manager.makeFailResponse(EventCodes.INIT_REQUEST, 5000)).sendToTarget();
                }
                break;
            }

            case EventCodes.INIT_RESPONSE: {
                OdsaLog.d("EVENT : INIT_RESPONSE");
                // wait until getting push token
                InitResponse resp = (InitResponse) message.obj;
                // While the push token status is 1, the success response is parked in session
                // state, and PushTokenCallback.onPushTokenReady sends it once a different status
                // arrives; otherwise any stale parked response is cleared and this one is
                // forwarded.
                if (SessionManager.sessionState.getPushTokenStatus() == 1) {
                    OdsaLog.d("wait until getting push token");
                    SessionManager.sessionState.setPendingInitResponse(resp);
                } else {
                    SessionManager.sessionState.setPendingInitResponse(null);
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.INIT_RESPONSE, 0, message.obj).sendToTarget();
                }
                break;
            }

            case EventCodes.START_SUBSCRIPTION_REQUEST: {
                OdsaLog.d("EVENT : START_SUBSCRIPTION_REQUEST");

                StartSubscriptionRequest request = (StartSubscriptionRequest) message.obj;
                // Cleared before validation, so even a rejected request drops an earlier
                // subscription target.
                SessionManager.sessionState.setSubscriptionTarget(null);

                if (!request.isValid()) {
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.START_SUBSCRIPTION_RESPONSE, 0, lastResponse =
                            manager.makeFailResponse(EventCodes.START_SUBSCRIPTION_REQUEST, 5000)).sendToTarget();
                } else {
                    SessionManager.sessionState.setCompanionServiceType(request.getCompanionServiceType());
                    // Nothing is posted here for a valid request; the answer is left to the flow.
                    manager.flow.startSubscription(request);
                }
                break;
            }

            case EventCodes.CANCEL_SUBSCRIPTION_REQUEST: {
                OdsaLog.d("EVENT : CANCEL_SUBSCRIPTION_REQUEST");
                // Cancels the current flow if there is one and always replies success 1000; unlike
                // the other requests it has no validity check.
                manager.cancelFlow();
                CancelSubscriptionResponse.Builder builder = CancelSubscriptionResponse.builder();
                builder.setResult(ResultCode.SUCCESS);
                builder.setResultCode(1000);
                obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.CANCEL_SUBSCRIPTION_RESPONSE, 0, lastResponse =
                        builder.build()).sendToTarget();
                break;
            }

            case EventCodes.ACTIVATE_SERVICE_REQUEST: {
                OdsaLog.d("EVENT : ACTIVATE_SERVICE_REQUEST");

                DownloadRequest request = (DownloadRequest) message.obj;
                // Stored before validation, so a rejected request still overwrites the download
                // type.
                SessionManager.sessionState.setDownloadType(request.getDownloadType()); // download type

                if (!request.isValid()) {
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.ACTIVATE_SERVICE_RESPONSE, 0, lastResponse =
                            manager.makeFailResponse(EventCodes.ACTIVATE_SERVICE_REQUEST, 5000)).sendToTarget();
                } else {
                    SessionManager.sessionState.setCompanionServiceType(request.getCompanionServiceType());
                    SessionManager.sessionState.setCompanionIccid(request.getCompanionIccid());

                    // OTHER_CHANNEL downloads need operator support; without it the reply is
                    // failure 9000 and the flow is not called.
                    if (request.getDownloadType() == ChannelType.OTHER_CHANNEL && !SessionManager.sessionState.isOtherChannelSupported()) {
                        OdsaLog.d("This operator do not support this api");
                        obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.ACTIVATE_SERVICE_RESPONSE, 0, lastResponse =
                                manager.makeFailResponse(EventCodes.ACTIVATE_SERVICE_REQUEST, 9000)).sendToTarget();
                    } else {
                        manager.flow.activateService(request);
                    }
                }
                break;
            }

            case EventCodes.CHECK_ONE_NUMBER_REQUEST: {
                OdsaLog.d("EVENT : CHECK_ONE_NUMBER_REQUEST");

                CheckOneNumberRequest request = (CheckOneNumberRequest) message.obj;
                if (!request.isValid()) {
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.CHECK_ONE_NUMBER_RESPONSE, 0, lastResponse =
                            manager.makeFailResponse(EventCodes.CHECK_ONE_NUMBER_REQUEST, 5000)).sendToTarget();
                } else {
                    // The query target is recorded even when the operator lacks support and the
                    // request is then refused with 9000.
                    SessionManager.sessionState.setQueryTarget(request.getTarget());

                    if (!SessionManager.sessionState.isOneNumberSupported()) {
                        OdsaLog.d("This operator do not support this api");
                        obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.CHECK_ONE_NUMBER_RESPONSE, 0, lastResponse =
                                manager.makeFailResponse(EventCodes.CHECK_ONE_NUMBER_REQUEST, 9000)).sendToTarget();
                    } else {
                        manager.flow.checkOneNumber(request);
                    }
                }
                break;
            }

            case EventCodes.CHECK_DOWNLOAD_INFO_REQUEST: {
                OdsaLog.d("EVENT : CHECK_DOWNLOAD_INFO_REQUEST");

                CheckDownloadInfoRequest request = (CheckDownloadInfoRequest) message.obj;

                // Only vendor 3 serves this query; an invalid request and a wrong vendor both get
                // 9000 here, unlike the 5000 used for invalid requests elsewhere.
                if (!request.isValid() || SessionManager.sessionState.getProvisioningVendor() != 3) {
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.CHECK_DOWNLOAD_INFO_RESPONSE, 0, lastResponse =
                            manager.makeFailResponse(EventCodes.CHECK_DOWNLOAD_INFO_REQUEST, 9000)).sendToTarget();
                } else {
                    SessionManager.sessionState.setQueryTarget(request.getTarget());
                    manager.flow.checkDownloadInfo(request);
                }
                break;
            }

            case EventCodes.CHECK_ELIGIBLE_ONLY_REQUEST: {
                OdsaLog.d("EVENT : CHECK_ELIGIBLE_ONLY_REQUEST");

                CheckEligibleOnlyRequest request = (CheckEligibleOnlyRequest) message.obj;
                // No validity check: the request goes straight to the flow, which must already
                // exist.
                manager.flow.checkEligibleOnly(request);
                break;
            }

            case EventCodes.CHANGE_SUBSCRIPTION_REQUEST: {
                OdsaLog.d("EVENT : CHANGE_SUBSCRIPTION_REQUEST");

                ChangeSubscriptionRequest request = (ChangeSubscriptionRequest) message.obj;
                // The subscription type is stored before the validity check, so it changes even
                // when the request is refused.
                SessionManager.sessionState.setSubscriptionTarget(request.getSubscriptionType());

                if (!request.isValid()) {
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.CHANGE_SUBSCRIPTION_RESPONSE, 0, lastResponse =
                            manager.makeFailResponse(EventCodes.CHANGE_SUBSCRIPTION_REQUEST, 5000)).sendToTarget();
                } else {
                    SessionManager.sessionState.setCompanionIccid(request.getCompanionIccid());
                    manager.flow.changeSubscription(request);
                }
                break;
            }

            case EventCodes.DELETE_TOKEN_REQUEST: {
                OdsaLog.d("EVENT : DELETE_TOKEN_REQUEST");
                // Replies SUCCESS with code 1000 once TokenStore.deleteToken returns.
                TokenStore.deleteToken();
                DeleteTokenResponse.Builder builder = DeleteTokenResponse.builder();
                builder.setResult(ResultCode.SUCCESS);
                builder.setResultCode(1000);
                obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.DELETE_TOKEN_RESPONSE, 0, lastResponse = builder.build()).sendToTarget();
                break;
            }

            case EventCodes.REFRESH_PUSH_TOKEN_REQUEST: {
                OdsaLog.d("EVENT : REFRESH_PUSH_TOKEN_REQUEST");

                String subscriptionId = SessionManager.sessionState.getSubscriptionId();
                String pretokenId = TokenStore.getPrevSubscriptionId();
                // The session's subscription id must be non-empty and equal TokenStore's previous
                // id; e.g. session "A" with previous "B", or an empty previous id, fails with 5000
                // before message.obj is even cast.
                if (TextUtils.isEmpty(subscriptionId) || TextUtils.isEmpty(pretokenId) ||
                        !subscriptionId.equals(pretokenId)) {
                    OdsaLog.d("prevSubscriptionId : ".concat(String.valueOf(pretokenId)));
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.REFRESH_PUSH_TOKEN_RESPONSE,
                            0, lastResponse = manager.makeFailResponse(EventCodes.REFRESH_PUSH_TOKEN_REQUEST,
                                    5000)).sendToTarget();
                    break;
                }

                ProfileRefreshRequest request = (ProfileRefreshRequest) message.obj;
                // A refresh also needs a valid request and a push token status of exactly 2; any
                // other status, including 1 while a token is awaited, gets 5000.
                if (!request.isValid() || SessionManager.sessionState.getPushTokenStatus() != 2) {
                    OdsaLog.d("pushTokenStatus : " + SessionManager.sessionState.getPushTokenStatus());
                    OdsaLog.d("not ready to refresh push token");
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.REFRESH_PUSH_TOKEN_RESPONSE,
                            0, lastResponse = manager.makeFailResponse(EventCodes.REFRESH_PUSH_TOKEN_REQUEST,
                                    5000)).sendToTarget();
                    break;
                }
                manager.flow.registerPushToken(request);
                break;
            }

            case EventCodes.SEND_RESPONSE: {
                OdsaLog.d("EVENT : SEND_RESPONSE : " + message.arg1);

                // When mobile data is required, the helper's link is released before every reply,
                // success or failure; releaseMobileData tolerates a null helper.
                if (SessionManager.sessionState.isMobileDataRequired())
                    manager.releaseMobileData();

                // obj must be a PushTokenResponse or null; makeFailResponse returns null for codes
                // it has no case for, and logResponse then only logs that.
                PushTokenResponse response = (PushTokenResponse) message.obj;
                manager.logResponse(response);
                // arg1 becomes the outgoing what, so the caller sees the response code the sender
                // chose, e.g. 8 for an activation reply.
                manager.responseHandler.obtainMessage(message.arg1, response).sendToTarget();
                break;
            }

            case EventCodes.CHECK_MOBILE_DATA_CONNECTION: {
                OdsaLog.d("EVENT : CHECK_MOBILE_DATA_CONNECTION");

                // With no flow yet (no INIT_REQUEST handled) the request is refused with 9990;
                // e.g. arg1 7 yields an ActivateServiceResponse sent with what 8.
                if (manager.flow == null) {
                    OdsaLog.d("NOT_INITIALIZED");
                    lastResponse = manager.makeFailResponse(message.arg1, 9990);
                    obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.getResponseEvent(message.arg1),
                            0, lastResponse).sendToTarget();
                    break;
                }
                // Only one request can be parked at a time: a second check before the bind result
                // replaces pendingEvent and mobileDataRequest.
                manager.pendingEvent = message.arg1;
                manager.mobileDataRequest = (AuthResult) message.obj;

                if (SessionManager.sessionState.isMobileDataRequired()) {
                    OdsaLog.d("need to check mobile data connection");
                    // A new RestConfig and IpAuthSessionHelper are made for each check, reporting
                    // to manager.eventHandler with codes 25, 26 and 27.
                    manager.mobileDataConnection = new RestConfig(manager.context, SessionManager.sessionState.getSlotId());
                    manager.networkManager = new IpAuthSessionHelper(manager.context, manager.eventHandler, manager.mobileDataConnection);
                    manager.networkManager.requestWifi(EventCodes.MOBILE_DATA_BOUND, EventCodes.MOBILE_DATA_BIND_FAILED, EventCodes.MOBILE_DATA_ON_NEEDED);
                } else {
                    // When no mobile data is needed, the request is reposted at once with its
                    // payload and the slot is emptied.
                    obtainMessage(manager.pendingEvent, manager.mobileDataRequest).sendToTarget();
                    manager.pendingEvent = EventCodes.INVALID;
                }
                break;
            }

            case EventCodes.MOBILE_DATA_BOUND: {
                OdsaLog.d("EVENT : SUCCESS_BIND_MOBILE_DATA");
                // Replays the parked request code with its payload, so the matching request case
                // runs now that the link is bound.
                obtainMessage(manager.pendingEvent, manager.mobileDataRequest).sendToTarget();
                manager.pendingEvent = EventCodes.INVALID;
                break;
            }

            case EventCodes.MOBILE_DATA_BIND_FAILED: {
                OdsaLog.d("EVENT : FAIL_BIND_MOBILE_DATA");
                // Fails the parked request with 3002 under its response code; if nothing is parked
                // (pendingEvent -1), makeFailResponse returns null and the reply goes out with
                // what -1.
                lastResponse = manager.makeFailResponse(manager.pendingEvent, 3002);
                obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.getResponseEvent(manager.pendingEvent), 0, lastResponse).sendToTarget();
                manager.pendingEvent = EventCodes.INVALID;
                break;
            }

            case EventCodes.MOBILE_DATA_ON_NEEDED: {
                OdsaLog.d("EVENT : NEED_MOBILE_DATA_ON");
                // Handled the same way as a failed bind: failure 3002 for the parked request, then
                // the slot is emptied.
                lastResponse = manager.makeFailResponse(manager.pendingEvent, 3002);
                obtainMessage(EventCodes.SEND_RESPONSE, EventCodes.getResponseEvent(manager.pendingEvent), 0, lastResponse).sendToTarget();
                manager.pendingEvent = EventCodes.INVALID;
                break;
            }
        }
    }
}
