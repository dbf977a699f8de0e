/*
 * Retrofit interface for the Ericsson entitlement server: each of the four calls POSTs to the full
 * URL it is given, sets the User-Agent header, sends the message list as the body and reads the
 * reply as a list of that call's response type. The calls come back as unexecuted Retrofit Calls,
 * so the caller decides whether each one runs synchronously or asynchronously.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManagePushTokenResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ManageServiceResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RequestBase;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceEntitlementStatusResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The Ericsson entitlement server: each request is a JSON array of messages (the authentication
 * message first), answered with an array of response messages.
 */
interface EricssonApi {
    @POST
    Call<List<ServiceEntitlementStatusResponse>> serviceEntitlementStatus(
            @Url String url, @Header("User-Agent") String userAgent, @Body List<RequestBase> messages);

    @POST
    Call<List<RegisteredDevicesResponse>> registeredDevices(
            @Url String url, @Header("User-Agent") String userAgent, @Body List<RequestBase> messages);

    @POST
    Call<List<ManageServiceResponse>> manageService(
            @Url String url, @Header("User-Agent") String userAgent, @Body List<RequestBase> messages);

    @POST
    Call<List<ManagePushTokenResponse>> managePushToken(
            @Url String url, @Header("User-Agent") String userAgent, @Body List<RequestBase> messages);
}
