package com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11;

import android.os.Handler;

import com.google.android.gms.internal.wear_companion.ValueUtil;
import com.google.android.gms.internal.wear_companion.EapAkaAuthManagerBase;
import com.google.android.gms.internal.wear_companion.EapAkaIdentity;
import com.google.android.gms.internal.wear_companion.EapAkaRetryException;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.RestBase;
import com.google.android.gms.internal.wear_companion.RestService;
import com.google.android.gms.internal.wear_companion.RestConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.EapPayldRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.InitialRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import java.util.List;

/**
 * SamsungEapAkaService controls EapAka authentication for ODSA operations
 * and obtains the security token.
 */

public class SamsungEapAkaService extends EapAkaAuthManagerBase {

    protected RestService mRestService;

    /**
     * Shared by every initialAuthN call, while eapPayloadAuthN creates a fresh payload callback
     * each time.
     */
    protected Callback<Rcc14Response> mInitialAuthNCallback = new InitialAuthNCallback(this);


    /**
     * Creates a new SamsungEapAkaService
     *
     * @param handler    The handler which handles the message from service
     * @param restConfig The REST API params
     */
    public SamsungEapAkaService(Handler handler, RestConfig restConfig) {
        super(handler, restConfig);
    }



    @Override
    public void eapPayloadAuthN(int subId, String eapAkaAuthNResponse) {

        Callback<Rcc14Response> eapPayloadCallback = new EapPayloadAuthNCallback(this);

        try {
            String response;

            // With this flag set, the response is sent as given; otherwise it is first passed
            // through the telephony wrapper.
            if (SessionManager.getSessionState().isEapAkaEnabled()) {
                response = eapAkaAuthNResponse;
            } else {
                response = mTelephonyManagerWrapper.transformEapResponse(eapAkaAuthNResponse);
                OdsaLog.d("EAP Response computed");
            }

            EapPayldRequest res = EapPayldRequest.make(getDeviceId(), response);

            mRestService.sendEapPayload(
                    res
                    , eapPayloadCallback);
        } catch (EapAkaRetryException e) {
            // An EapAkaRetryException from the telephony path falls back to retryEapAkaWithUsim with the same
            // inputs instead of reporting failure.
            retryEapAkaWithUsim(subId, eapAkaAuthNResponse);
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - EapPayldRequest is not correct : " + e.getMessage());
            // Any other failure sends code 13, the same code the callbacks send for a malformed
            // response.
            sendMessageToAuthManager(13);
        }
    }

    /**
     * Each call adds one retry; once isAuthRetryMaxCountReached is true the request is cancelled and
     * code 13 is sent, otherwise mRestService resends it with the same callback.
     */
    public void authErrorHandle(Call request, Callback callback, Response responseData) {
        mAuthRetryCount++;
        OdsaLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);
        if (isAuthRetryMaxCountReached()) {
            request.cancel();
            sendMessageToAuthManager(13);
        } else {
            mRestService.retryRequest(request, callback, responseData);
        }
    }

    @Override
    public void initialAuthN() {


        OdsaLog.d("SAMSUNG - v1_11/SamsungEapAkaService");
        try {

            // With this flag set, the IMSI passes through EapAkaIdentity.permanentIdentity and ValueUtil.encode before
            // sending; otherwise it is sent unchanged.
            if(SessionManager.getSessionState().zzbs()) {
                String b64Imsi = ValueUtil.encode(EapAkaIdentity.permanentIdentity(mTelephonyManagerWrapper.getImsi()));
                InitialRequest res = InitialRequest.make(getDeviceId(), b64Imsi);
                mRestService.sendInitialRequest(res, mInitialAuthNCallback);
            } else {
                InitialRequest res = InitialRequest.make(getDeviceId(), mTelephonyManagerWrapper.getImsi());
                mRestService.sendInitialRequest(res, mInitialAuthNCallback);
            }
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - InitialRequest is not correct : " + e.getMessage());
            sendMessageToAuthManager(13);
        }
    }

    @Override
    public void setRestBase(RestBase restService) {
        // Throws ClassCastException unless restService is a RestService; both auth calls read
        // mRestService, so this must run before them.
        mRestService = (RestService)restService;
    }

    /**
     * Extract response message about AKA challenge or token
     * @param characteristics List of Characteristic
     * @return eapAkaResult
     */
    protected EapAkaResult extractAuthResult(List<Rcc14Response.Characteristic> characteristics) {
        EapAkaResult eapAkaResult = new EapAkaResult();

        // A null characteristics list throws NullPointerException here, which the callbacks treat
        // as retryable.
        for (Rcc14Response.Characteristic characteristic: characteristics) {
            List<Rcc14Response.Parm> parmList = characteristic.getParms();
            if (parmList != null) {
                for (Rcc14Response.Parm parms: parmList) {
                    // Returns on the first "token" or "EAP-AKA Challenge" parm, so at most one
                    // field is ever set; a null name throws NullPointerException.
                    switch (parms.getName()) {
                        case "token":
                            eapAkaResult.setAccessToken(parms.getValue());
                            return eapAkaResult;
                        case "EAP-AKA Challenge":
                            eapAkaResult.setAkaChallenge(parms.getValue());
                            return eapAkaResult;
                    }
                }
            }
        }

        // Reached only with neither field set, so this always throws; an empty list ends here too.
        if (eapAkaResult.getAccessToken() == null || eapAkaResult.getAkaChallenge() == null) {
            OdsaLog.d("eapAkaAuthNResponse does not contain token or challenge");
            throw new IllegalArgumentException();
        }

        return eapAkaResult;
    }
}
