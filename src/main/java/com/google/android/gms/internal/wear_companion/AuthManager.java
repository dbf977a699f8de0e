package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.service.samsung.v1_11.SamsungEapAkaService;
import com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_12.OpenIdServiceV12;
import com.google.android.libraries.wear.companion.odsa.auth.openid.service.v1_13.OpenIdServiceV13;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Authenticates a flow with the carrier's entitlement server and keeps the token it earns. Runs on
 * the flow's looper; its methods (EAP-AKA with the SIM through SamsungEapAkaService, OpenID Connect
 * through OpenIdServiceV12, or OpenIdServiceV13 from protocol version 1.13 on) report here
 * (AuthBase.sendMessageToAuthManager) and the outcome goes to the flow's handler as message 1 with
 * a ServiceResult: SUCCESS once the token is stored, WEB_VIEW_REQUIRED with the carrier's login page
 * (OpenID Connect), AUTH_FAIL when no method is left.
 *
 * <p>The methods are the ones the carrier accepts (the init request's mechanisms), tried in the
 * carrier's order: when one fails the next one starts. EAP-AKA alone when the carrier names none.
 * SMS OTP is not offered: no carrier's mechanisms name it.
 */
public class AuthManager extends Handler {
    static final int EAP_AKA_CHALLENGE = AuthTypeConstants.EAP_AKA_SECOND;
    static final int EAP_AKA_FAILED = AuthTypeConstants.EAP_AKA_FOURTH;
    static final int EAP_AKA_TOKEN = AuthTypeConstants.EAP_AKA_FIFTH;
    static final int OPENID_LOGIN_PAGE = AuthTypeConstants.OPENID_SECOND;
    static final int OPENID_TOKEN = AuthTypeConstants.OPENID_FIFTH;
    static final int OPENID_FAILED = AuthTypeConstants.OPENID_SIXTH;

    private final Handler flowHandler;
    private final RestConfig restConfig;
    private final SamsungEapAkaService eapAka;
    private OpenIdServiceV12 openId;
    private RestBase restService;
    private final Deque<String> methodsLeft = new ArrayDeque<>();
    private String sessionToken;

    public AuthManager(Context context, Handler flowHandler, RestConfig restConfig) {
        super(flowHandler.getLooper());
        this.flowHandler = flowHandler;
        this.restConfig = restConfig;
        this.eapAka = new SamsungEapAkaService(this, restConfig);
    }

    /** OpenID Connect of the session's protocol version, made when the flow first signs in with it. */
    private OpenIdServiceV12 openId() {
        if (openId == null) {
            boolean withCode = SessionManager.getSessionState().getProtocolVersion().compareVersion(new ProtocolVersion("1.13")) >= 0;
            openId = withCode ? new OpenIdServiceV13(this, restConfig) : new OpenIdServiceV12(this, restConfig);
            if (restService != null) openId.setRestBase(restService);
        }
        return openId;
    }

    /** Hands the flow's REST service to the methods. */
    public void zzv(RestBase restService) {
        this.restService = restService;
        eapAka.setRestBase(restService);
        if (openId != null) openId.setRestBase(restService);
    }

    /** Starts the authentication with the first method the carrier accepts. */
    public void zzm() {
        methodsLeft.clear();
        List<String> accepted = SessionManager.getSessionState().getAuthMechanisms();
        for (String method : accepted) {
            if (AuthTypeConstants.EAP_AKA_NAME.equals(method) || AuthTypeConstants.OPENID_CONNECT_NAME.equals(method)) {
                methodsLeft.add(method);
            }
        }
        if (accepted.isEmpty()) methodsLeft.add(AuthTypeConstants.EAP_AKA_NAME);
        startNextMethod();
    }

    private void startNextMethod() {
        String method = methodsLeft.poll();
        if (method == null) {
            fail();
        } else if (AuthTypeConstants.EAP_AKA_NAME.equals(method)) {
            OdsaLog.d("AuthManager : start EAP-AKA");
            eapAka.initialAuthN();
        } else {
            OdsaLog.d("AuthManager : start OpenID Connect");
            openId().executeOpenId();
        }
    }

    /** OpenID Connect: the authorization code of the login the user made on the carrier's page. */
    public void zzo(AccessTokenRequest request) {
        openId().requestAccessToken(request);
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
                zzp((String) msg.obj);
                break;
            case EAP_AKA_TOKEN:
                succeed(((EapAkaResult) msg.obj).getAccessToken());
                break;
            case OPENID_LOGIN_PAGE:
                // The carrier's login page: the flow shows it and hands back the code (zzo).
                flowHandler.obtainMessage(1, msg.obj).sendToTarget();
                break;
            case OPENID_TOKEN:
                succeed((String) msg.obj);
                break;
            case EAP_AKA_FAILED:
            case OPENID_FAILED:
                startNextMethod();
                break;
            default:
                fail();
                break;
        }
    }

    private void succeed(String token) {
        methodsLeft.clear();
        try {
            TokenStore.setToken(token);
        } catch (TokenCanNotBeSavedException e) {
            OdsaLog.e("AuthManager : the token could not be saved");
            fail();
            return;
        }
        report(RequestStatus.SUCCESS);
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
