package com.google.android.gms.internal.wear_companion;

import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.AcquireConfigurationRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.CheckEligibilityRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.CnbSecondRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.EapPayldRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.InitialRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageServiceRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.ManageSubscriptionRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdTokenRequestWithCode;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdTokenRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdAccessTokenRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.OpenIdRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14ResponseConverter;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.RequestBase;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The REST side of a Samsung / TS.43 flow: each operation is a request to the entitlement server
 * of the session's init request, its parameters the request model's fields at the session's
 * protocol version plus the operation's name, answered with the characteristic/parm XML
 * (Rcc14Response). The call in flight is the flow's, so cancelling the flow cancels it. Answers
 * come back on the flow's looper.
 */
public class RestService extends RestBase2 {
    /** The server's answer to a request with an unknown or expired token. */
    static final int TOKEN_INVALID = 511;
    private static final long RETRY_DELAY_MS = 1000;

    private final FlowBase flow;
    private final Handler handler;
    private final EntitlementApi api;
    private final String serverUrl;
    private String imsi;
    private String subscriberId;

    public RestService(FlowBase flow) {
        this.flow = flow;
        Looper looper = flow.getFlowManagerHandler().getLooper();
        this.handler = new Handler(looper);
        String url = SessionManager.getSessionState().getServerUrl();
        this.serverUrl = url;
        String base = url.endsWith("/") ? url : url + "/";
        this.api = new Retrofit.Builder()
                .baseUrl(base)
                // A redirect is an answer of its own (OpenID Connect's login page), not followed.
                .client(new okhttp3.OkHttpClient.Builder().followRedirects(false).build())
                .addConverterFactory(new Rcc14ResponseConverter())
                .callbackExecutor(handler::post)
                .build()
                .create(EntitlementApi.class);
    }

    private void send(String operation, RequestBase request, Callback<Rcc14Response> callback) {
        // The request's own map: it sends a list as one parameter per item.
        Map<String, Object> query =
                request.toQueryMap(SessionManager.getSessionState().getProtocolVersion());
        if (operation != null) query.put("operation", operation);
        send(query, callback);
    }

    private void send(Map<String, Object> query, Callback<Rcc14Response> callback) {
        Call<Rcc14Response> call =
                api.request(serverUrl, SessionManager.getSessionState().getUserAgent(), query);
        flow.setRetrofitCall(call);
        call.enqueue(callback);
    }

    public void checkEligibility(CheckEligibilityRequest request, Callback<Rcc14Response> callback) {
        send("CheckEligibility", request, callback);
    }

    public void acquireConfiguration(AcquireConfigurationRequest request, Callback<Rcc14Response> callback) {
        send("AcquireConfiguration", request, callback);
    }

    public void manageSubscription(ManageSubscriptionRequest request, Callback<Rcc14Response> callback) {
        send("ManageSubscription", request, callback);
    }

    public void manageService(ManageServiceRequest request, Callback<Rcc14Response> callback) {
        send("ManageService", request, callback);
    }

    /** EAP-AKA: the EAP identity, answered with a challenge (or a token). */
    public void sendInitialRequest(InitialRequest request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    /** EAP-AKA: the answer to the challenge, answered with a token. */
    public void sendEapPayload(EapPayldRequest request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    /** OpenID Connect: asks for the carrier's login page, which the server answers with a redirect. */
    public void requestOpenId(OpenIdRequest request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    /** OpenID Connect 1.12: the login's authorization code for an access token. */
    public void requestOpenIdAccessToken(OpenIdAccessTokenRequest request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    /** OpenID Connect 1.12: the access token for the entitlement token. */
    public void requestOpenIdToken(OpenIdTokenRequest request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    /** OpenID Connect 1.13: the login's code, state and redirect URI for the entitlement token. */
    public void requestOpenIdTokenWithCode(OpenIdTokenRequestWithCode request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    /**
     * A flow's request the server refused. A refused token is dropped and the flow authenticates
     * again (its pending request runs once that succeeds); anything else is sent again after a
     * pause.
     */
    @SuppressWarnings("unchecked")
    public void retryRequest(String operation, Call request, Callback callback, Response response) {
        if (response != null && response.code() == TOKEN_INVALID) {
            OdsaLog.d(operation + " : token refused, authenticate again");
            TokenStore.deleteToken();
            flow.getAuthManager().zzm();
            return;
        }
        retryRequest(request, callback, response);
    }

    /** Sends the same request again after a pause. */
    @SuppressWarnings("unchecked")
    public void retryRequest(Call request, Callback callback, Response response) {
        handler.postDelayed(() -> {
            Call<Rcc14Response> again = ((Call<Rcc14Response>) request).clone();
            flow.setRetrofitCall(again);
            again.enqueue(callback);
        }, RETRY_DELAY_MS);
    }

    @Override
    public void requestInitial(Callback<Rcc14Response> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("terminal_id", SessionManager.getSessionState().getTerminalId());
        if (imsi != null) query.put("IMSI", imsi);
        send(query, callback);
    }

    @Override
    public void requestWithIp(String ip, Callback<Rcc14Response> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("terminal_id", SessionManager.getSessionState().getTerminalId());
        query.put("ip", ip);
        if (subscriberId != null) query.put("subscriber_id", subscriberId);
        send(query, callback);
    }

    @Override
    public void sendSecondRequest(CnbSecondRequest request, Callback<Rcc14Response> callback) {
        send(null, request, callback);
    }

    @Override
    public void retryAuth(Call<Rcc14Response> request, Callback<Rcc14Response> callback,
            Response<Rcc14Response> response) {
        retryRequest(request, callback, response);
    }

    @Override
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    @Override
    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }
}
