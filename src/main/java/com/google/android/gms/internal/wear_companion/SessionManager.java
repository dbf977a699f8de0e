/*
 * Owns one session: the event handler that runs requests on a given looper, the handler that
 * receives replies, the active flow and the parked mobile-data request. Session data lives in one
 * static SessionState2 that FlowFactory, FlowHandler and PushTokenCallback all read and write, so
 * every SessionManager shares it. FlowHandler calls makeFailResponse, logResponse and
 * releaseMobileData while answering requests.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class SessionManager {
    /**
     * The callback that FlowHandler installs on the push token manager during INIT_REQUEST.
     */
    PushTokenListener pushTokenListener = new PushTokenCallback(this);
    private ConnectivityManager connectivityManager;
    /**
     * Request code parked by CHECK_MOBILE_DATA_CONNECTION, or -1 (EventCodes.INVALID) when nothing
     * waits.
     */
    int pendingEvent;
    /**
     * Static, so it outlives any single manager and is shared by all of them.
     */
    static SessionState2 sessionState = new SessionState2();
    IpAuthSessionHelper networkManager;
    RestConfig mobileDataConnection;
    AuthResult mobileDataRequest;
    Context context;
    FlowHandler eventHandler;
    FlowBase flow;
    /**
     * Supplied by the caller; receives each reply with what set to the response code.
     */
    Handler responseHandler;

    public SessionManager(Context context, Looper looper, Handler handler) {
        this.context = context;
        eventHandler = new FlowHandler(this, looper);
        responseHandler = handler;
        connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        pendingEvent = -1;

        // Runs in the constructor, so TokenStore is initialised before the caller can post any
        // event.
        TokenStore.init(context);
    }

    public static SessionState2 getSessionState() {
        return sessionState;
    }

    /**
     * Takes a request code, not a response code, and builds a FAIL reply of the matching type
     * carrying errorCode; e.g. (7, 9000) yields an ActivateServiceResponse with the session's
     * activation info attached.
     */
    final PushTokenResponse makeFailResponse(int api, int errorCode) {
        OdsaLog.d("makeFailResponse - event : " + api);
        switch (api) {
            case EventCodes.INIT_REQUEST: {
                InitResponse.Builder builder = InitResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                return builder.build();
            }

            case EventCodes.START_SUBSCRIPTION_REQUEST: {
                StartSubscriptionResponse.Builder builder = StartSubscriptionResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                return builder.build();
            }

            case EventCodes.ACTIVATE_SERVICE_REQUEST:{
                ActivateServiceResponse.Builder builder = ActivateServiceResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                builder.setActivationData(getSessionState().getActivationInfo());
                return builder.build();
            }

            case EventCodes.CHECK_ONE_NUMBER_REQUEST: {
                CheckOneNumberResponse.Builder builder = CheckOneNumberResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                return builder.build();
            }

            case EventCodes.CHECK_DOWNLOAD_INFO_REQUEST: {
                CheckDownloadInfoResponse.Builder builder = CheckDownloadInfoResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                return builder.build();
            }

            case EventCodes.CHECK_ELIGIBLE_ONLY_REQUEST: {
                CheckEligibleOnlyResponse.Builder builder = CheckEligibleOnlyResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                return builder.build();
            }

            case EventCodes.CHANGE_SUBSCRIPTION_REQUEST:{
                ChangeSubscriptionResponse.Builder builder = ChangeSubscriptionResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                // The failed change reply still reports the session's current subscription action.
                builder.setSubscriptionAction(getSessionState().getSubscriptionAction());
                return builder.build();
            }

            case EventCodes.REFRESH_PUSH_TOKEN_REQUEST:{
                RefreshPushTokenResponse.Builder builder = RefreshPushTokenResponse.builder();
                builder.setResult(ResultCode.FAIL);
                builder.setResultCode(errorCode);
                return builder.build();
            }

            // Codes with no case here, such as 5, 17 or -1, produce null.
            default:
                break;
        }
        return null;
    }

    final void logResponse(PushTokenResponse response) {
        if (response == null) {
            OdsaLog.e("response is null");
            return;
        }
        OdsaLog.d("response result : " + response.getResult() + " resultCode : " + response.getResultCode());
        if (response.getErrorInfo() != null)
            OdsaLog.d("EsErrorCode api : " + response.getErrorInfo().getApiName() + " ErrCode : " + response.getErrorInfo().getErrorCode());
    }

    /**
     * A null helper means no mobile-data check has built one yet, so there is nothing to release.
     */
    final void releaseMobileData() {
        if (networkManager == null) {
            OdsaLog.d("networkManager is null");
            return;
        }
        OdsaLog.d("release mobile data connection");
        networkManager.release();
    }

    public FlowHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Does nothing before the first INIT_REQUEST creates a flow.
     */
    public void cancelFlow() {
        if (flow != null)
            flow.cancel();
    }
}
