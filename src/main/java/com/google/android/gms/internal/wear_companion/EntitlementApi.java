package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The carrier's entitlement server (TS.43): every request is a GET with its query parameters. */
interface EntitlementApi {
    @GET
    Call<Rcc14Response> request(
            @Url String url, @Header("User-Agent") String userAgent, @QueryMap Map<String, Object> query);
}
