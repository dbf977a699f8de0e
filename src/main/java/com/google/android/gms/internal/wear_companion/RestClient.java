/*
 * Sends the four JSON entitlement operations through a Retrofit interface built once per client,
 * and sends each call to the session's server URL with the session's user agent. Every call goes
 * through enqueue, which records it so that cancelAll can cancel it. Retrofit delivers callbacks
 * by posting to a handler on the flow's looper. sendRequest repeats a call after a fixed pause,
 * and cancelAll also drops those pending repeats.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManagePushTokenRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManagePushTokenResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusRequest;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST side of the Ericsson flow (ProvisioningFlow): JSON requests to the entitlement server of
 * the session's init request. Answers come back on the flow's looper; cancelAll stops every call
 * in flight.
 */
public class RestClient {
    /**
     * This is the pause before sendRequest enqueues a call again, so a repeated request goes out
     * one second later.
     */
    private static final long RETRY_DELAY_MS = 1000;

    /**
     * This handler carries both Retrofit's callback deliveries and the delayed retries, which lets
     * cancelAll clear both at once.
     */
    private final Handler handler;
    private final EricssonApi api;
    private final String serverUrl;
    /**
     * Each call that has been enqueued is kept here, and the lock on this list stops an add from
     * interleaving with cancelAll's loop.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    public RestClient(ProvisioningFlow flow) {
        handler = new Handler(flow.getFlowManagerHandler().getLooper());
        serverUrl = SessionManager.getSessionState().getServerUrl();
        api = new Retrofit.Builder()
                .baseUrl(serverUrl.endsWith("/") ? serverUrl : serverUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build()
                .create(EricssonApi.class);
    }

    private <T> void enqueue(Call<T> call, Callback<T> callback) {
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(callback);
    }

    private String userAgent() {
        return SessionManager.getSessionState().getUserAgent();
    }

    public void getServiceEntitlementStatus(ServiceEntitlementStatusRequest request,
            Callback<List<ServiceEntitlementStatusResponse>> callback) {
        // The user agent is read from session state each time a request is sent, not when the
        // client is built.
        enqueue(api.serviceEntitlementStatus(serverUrl, userAgent(), request.toRequestList()), callback);
    }

    public void getRegisteredDevices(RegisteredDevicesRequest request,
            Callback<List<RegisteredDevicesResponse>> callback) {
        enqueue(api.registeredDevices(serverUrl, userAgent(), request.toRequestList()), callback);
    }

    public void manageService(ManageServiceRequest request, Callback<List<ManageServiceResponse>> callback) {
        enqueue(api.manageService(serverUrl, userAgent(), request.toRequestList()), callback);
    }

    public void managePushToken(ManagePushTokenRequest request,
            Callback<List<ManagePushTokenResponse>> callback) {
        enqueue(api.managePushToken(serverUrl, userAgent(), request.toRequestList()), callback);
    }

    /** Sends a request of the named operation again after a pause. */
    @SuppressWarnings("unchecked")
    public void sendRequest(String operation, Call request, Callback callback, Response response) {
        OdsaLog.d("retry " + operation);
        // A Retrofit call can run only once, so a clone is enqueued, and it goes through enqueue
        // so it is tracked like the first call.
        handler.postDelayed(() -> enqueue(request.clone(), callback), RETRY_DELAY_MS);
    }

    public void cancelAll() {
        synchronized (calls) {
            for (Call<?> call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        // The null token removes every posted runnable: delayed retries, and callbacks that
        // Retrofit has queued but not yet delivered.
        handler.removeCallbacksAndMessages(null);
    }
}
