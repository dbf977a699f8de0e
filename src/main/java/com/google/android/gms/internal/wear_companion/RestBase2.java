package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.CnbSecondRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An entitlement server client that also runs the cellular network based (CNB) authentication
 * that CnbAuthModule drives: the initial request, with the phone's cellular IP address when the
 * carrier wants it, then the second request with the subscriber's identity. The IMSI and
 * subscriber id set here go with the client's later requests.
 */
public abstract class RestBase2 extends RestBase {

    public abstract void requestInitial(Callback<Rcc14Response> callback);

    public abstract void requestWithIp(String ip, Callback<Rcc14Response> callback);

    public abstract void sendSecondRequest(CnbSecondRequest request, Callback<Rcc14Response> callback);

    /** Sends the failed request again with the same callback. */
    public abstract void retryAuth(Call<Rcc14Response> request, Callback<Rcc14Response> callback,
            Response<Rcc14Response> response);

    public abstract void setImsi(String imsi);

    public abstract void setSubscriberId(String subscriberId);
}
