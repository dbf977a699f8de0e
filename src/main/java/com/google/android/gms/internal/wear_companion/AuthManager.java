package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11.SamsungEapAkaService;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * Authenticates a flow with the carrier's entitlement server and keeps the token it earns. Runs on
 * the flow's looper: its modules report here (AuthBase.sendMessageToAuthManager) and the outcome
 * goes to the flow's handler as message 1 with a ServiceResult (SUCCESS once the token is stored,
 * AUTH_FAIL otherwise). EAP-AKA is the method the entitlement server is asked with; a step the
 * user would have to answer (OpenID Connect's login page, SMS OTP) is not offered and fails the
 * authentication.
 */
public class AuthManager extends Handler {
    static final int EAP_AKA_CHALLENGE = 11;
    static final int EAP_AKA_FAILED = 13;
    static final int EAP_AKA_TOKEN = 14;

    private final Handler flowHandler;
    private final RestConfig restConfig;
    private final SamsungEapAkaService eapAka;
    private String sessionToken;

    public AuthManager(Context context, Handler flowHandler, RestConfig restConfig) {
        super(flowHandler.getLooper());
        this.flowHandler = flowHandler;
        this.restConfig = restConfig;
        this.eapAka = new SamsungEapAkaService(this, restConfig);
    }

    /** Hands the flow's REST service to the modules. */
    public void zzv(RestBase restService) {
        eapAka.setRestBase(restService);
    }

    /** Starts the authentication: EAP-AKA with the SIM's identity. */
    public void zzm() {
        OdsaLog.d("AuthManager : start EAP-AKA");
        eapAka.initialAuthN();
    }

    /** The OpenID Connect token request of a login the user made. */
    public void zzo(AccessTokenRequest request) {
        OdsaLog.d("AuthManager : OpenID Connect is not offered");
        fail();
    }

    /** An EAP-AKA answer the caller computed. */
    public void zzp(String eapResponse) {
        eapAka.eapPayloadAuthN(SessionManager.getSessionState().getSlotId(), eapResponse);
    }

    /** The user cancelled SMS OTP. */
    public void zzq() {
        fail();
    }

    /** SMS OTP: the user's phone number. */
    public void zzr(String msisdn) {
        OdsaLog.d("AuthManager : SMS OTP is not offered");
        fail();
    }

    /** SMS OTP: the code the user received. */
    public void zzs(String code) {
        OdsaLog.d("AuthManager : SMS OTP is not offered");
        fail();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EAP_AKA_CHALLENGE:
                eapAka.eapPayloadAuthN(SessionManager.getSessionState().getSlotId(), (String) msg.obj);
                break;
            case EAP_AKA_TOKEN:
                try {
                    TokenStore.setToken(((EapAkaResult) msg.obj).getAccessToken());
                } catch (TokenCanNotBeSavedException e) {
                    OdsaLog.e("AuthManager : the token could not be saved");
                    fail();
                    break;
                }
                report(RequestStatus.SUCCESS);
                break;
            case EAP_AKA_FAILED:
            default:
                fail();
                break;
        }
    }

    private void fail() {
        report(RequestStatus.AUTH_FAIL);
    }

    private void report(RequestStatus status) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setOperation("Authentication");
        flowHandler.obtainMessage(1,
                ServiceResult.builder().setRequestStatus(status).setErrorInfo(errorInfo).build())
                .sendToTarget();
    }

    // The Ericsson flow keeps its session token here.

    public void attach(Context context) {
        TokenStore.init(context);
    }

    public void store(String token) {
        sessionToken = token;
        TokenStore.setToken(token);
    }

    public void clear() {
        sessionToken = null;
        TokenStore.deleteToken();
    }

    /** A session token is a non-empty text without white space. */
    public boolean isValidFormat(String token) {
        return !TextUtils.isEmpty(token) && !token.matches(".*\\s.*");
    }
}
