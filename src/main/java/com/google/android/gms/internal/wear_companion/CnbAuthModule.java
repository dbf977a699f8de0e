/*
 * Runs CNB authentication as two HTTP requests over a RestBase2 supplied through setRestBase.
 * startAuth sends the initial request, carrying the cellular IP when the session's CNB IP-insert
 * flag is "true". CnbInitialResponseCallback calls sendSecondRequest on success, and
 * CnbSecondResponseCallback hands the parsed token to the auth manager. Failures either retry
 * through handleAuthError until the retry cap is reached, or post CELLULAR_FOURTH. The
 * IpAuthSessionHelper built in the constructor supplies the IP and manages the network request
 * behind connectWifi and stopWifi.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.auth.cnb.model.CnbResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.CnbSecondRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import java.util.List;

public class CnbAuthModule extends AuthBase implements AuthModule {
    /**
     * Must be set through setRestBase before any other call; the two request methods catch the
     * resulting failure and post CELLULAR_FOURTH, but the setters and handleAuthError do not.
     */
    private RestBase2 restBase;
    private IpAuthSessionHelper wifiConnector;

    public CnbAuthModule(Context context, Handler handler, RestConfig restConfig) {
        super(handler, restConfig);

        this.wifiConnector = new IpAuthSessionHelper(context, handler, restConfig);
    }

    /**
     * Keeps the value of the last parameter named "token" across all characteristics and skips
     * characteristics whose parameter list is null. Finding no token throws
     * IllegalArgumentException, which the second-response callback treats as final. A null list or
     * a null parameter name instead throws NullPointerException, which that callback retries.
     */
    final CnbResult parseToken(List<Rcc14Response.Characteristic> list) {
        CnbResult result = new CnbResult();
        for (Rcc14Response.Characteristic charic : list) {
            List<Rcc14Response.Parm> parmList = charic.getParms();
            if (parmList != null) {
                for (Rcc14Response.Parm parm : parmList) {
                    String key = parm.getName();
                    switch (key) {
                        case "token":
                            result.setToken(parm.getValue());
                            break;
                    }
                }
            }
        }
        if (result.getToken() != null) {
            return result;
        }
        OdsaLog.d("CnbSecond Response does not contain token");
        throw new IllegalArgumentException();
    }

    /**
     * The counter is bumped before the cap check, so the check sees this attempt. At the cap, the
     * pending call is cancelled and CELLULAR_FOURTH is posted. Otherwise the retry reuses the same
     * callback, so the next result takes the same path. serviceResponse is null when the call
     * failed without a response.
     */
    final void handleAuthError(retrofit2.Call serviceRequest, retrofit2.Callback responseCallback, retrofit2.Response serviceResponse) {
        this.mAuthRetryCount++;
        OdsaLog.d("authErrorHandle : retrycnt : " + this.mAuthRetryCount);
        if (isAuthRetryMaxCountReached()) {
            serviceRequest.cancel();
            sendMessageToAuthManager(AuthTypeConstants.CELLULAR_FOURTH);
            return;
        }
        this.restBase.retryAuth(serviceRequest, responseCallback, serviceResponse);
    }

    @Override
    public void setRestBase(RestBase restbase) {
        // A RestBase that is not a RestBase2 throws ClassCastException here.
        this.restBase = (RestBase2) restbase;
    }

    @Override
    public void startAuth() {
        retrofit2.Callback responseCallback = new CnbInitialResponseCallback(this);
        try {
            String cnbIpInsert = SessionManager.getSessionState().getCnbIpInsert();
            String ip = null;
            // Reduces to a case-insensitive equality with "true": for example "TRUE" enables the
            // IP lookup, while null, empty or "yes" skip it.
            if (!(cnbIpInsert == null || cnbIpInsert.isEmpty() || !cnbIpInsert.equalsIgnoreCase("true"))) {
                OdsaLog.d("CnbIPInsert is true");
                ip = this.wifiConnector.getIpAddress();
            }
            // getIpAddress can still return null when no connected cellular network is found, and
            // the plain initial request is then sent.
            if (ip != null) {
               this.restBase.requestWithIp(ip, responseCallback);
            } else {
                this.restBase.requestInitial(responseCallback);
            }
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - CNB InitRequest failed : " + e.getMessage());
            sendMessageToAuthManager(AuthTypeConstants.CELLULAR_FOURTH);
        }
    }

    @Override
    public void connectWifi(int wifiConnectedMessage, int wifiTimeoutMessage, int mobileDataOnMessage) {
        this.wifiConnector.requestWifi(wifiConnectedMessage, wifiTimeoutMessage, mobileDataOnMessage);
    }

    @Override
    public void sendSecondRequest() {
        retrofit2.Callback responseCallback = new CnbSecondResponseCallback(this);
        try {
           // Clears any IMSI set earlier through setImsi before the second request is built.
           this.restBase.setImsi(null);
            // By default the IMSI field carries the encoded NAI value; under protocol 3 with an
            // NAI mode other than "nai", it carries the subscriber ID, which then fills both
            // fields.
            String imsi = ValueUtil.encodeImsi(getImsiInNai());
            if (SessionManager.getSessionState().getProtocol() == 3 && !"nai".equals(SessionManager.getSessionState().getNaiMode())) {
                imsi = getSubscriberID();
            }
            this.restBase.sendSecondRequest(CnbSecondRequest.make(getDeviceId(), getSubscriberID(), imsi), responseCallback);
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - CNB Second Request failed : " + e.getMessage());
            sendMessageToAuthManager(AuthTypeConstants.CELLULAR_FOURTH);
        }
    }

    @Override
    public void setSubscriberId(String subscriberId) {
        this.restBase.setSubscriberId(subscriberId);
    }

    @Override
    public void setImsi(String imsi) {
        this.restBase.setImsi(imsi);
    }

    @Override
    public void stopWifi() {
        // Unbinds and unregisters the network request, if one is registered; otherwise it does
        // nothing.
        this.wifiConnector.release();
    }
}
