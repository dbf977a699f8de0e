/*
 * Runs a two-step SMS one-time-code exchange over RestClient. startInitialRequest posts device ID,
 * subscriber ID and a user name, and its callback reports the outcome to the auth manager.
 * startSecondRequest posts the received SMS text, and its callback pulls a token from the response
 * through parseToken. Errors go through handleAuthError, which retries the call until the auth
 * retry limit and then sends message 56. setRestBase must run before either request, since both
 * use restClient.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.auth.smsotp.model.SmsOtpResult;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.SmsOtpInitialRequest;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.SmsOtpSecondRequest;

import java.util.Iterator;
import java.util.List;

public class SmsOtpFlow extends SmsOtpFlowBase implements SmsOtpFlowApi {
    private RestClient restClient;

    public SmsOtpFlow(Context context, Handler handler, RestConfig config) {
        super(context, handler, config);
    }

    /**
     * Scans every parameter of every characteristic. A later "token" parameter overwrites an
     * earlier one, so the last match wins. When none is found it throws IllegalArgumentException,
     * which the second-request callback turns into message 56.
     */
    final SmsOtpResult parseToken(List<Rcc14Response.Characteristic> characteristics) {
        SmsOtpResult smsOtpResult = new SmsOtpResult();
        Iterator characteristicsItr = characteristics.iterator();
        while (characteristicsItr.hasNext()) {
            Rcc14Response.Characteristic characteristic =
                    (Rcc14Response.Characteristic) characteristicsItr.next();
            List<Rcc14Response.Parm> parmList = characteristic.getParms();
            if (parmList != null) {
                Iterator parmItr = parmList.iterator();
                while (parmItr.hasNext()) {
                    Rcc14Response.Parm parm = (Rcc14Response.Parm) parmItr.next();
                    String name = parm.getName();
                    // A parameter with a null name throws NullPointerException here, and the
                    // second-request callback sends that to the retry path.
                    if (name.equals("token")) {
                        smsOtpResult.setToken(parm.getValue());
                    }
                }
            }
        }
        if (smsOtpResult.getToken() != null) {
            return smsOtpResult;
        }
        OdsaLog.d("SMS OTP - Second Response does not contain token");
        throw new IllegalArgumentException();
    }

    /**
     * Each auth error is counted before the decision. Once the limit is reached the call is
     * cancelled and message 56 is sent instead of another retry.
     */
    final void handleAuthError(retrofit2.Call call, retrofit2.Callback callback,
            retrofit2.Response response) {
        this.mAuthRetryCount++;
        OdsaLog.d("authErrorHandle : retrycnt : " + this.mAuthRetryCount);
        if (isAuthRetryMaxCountReached()) {
            call.cancel();
            sendMessageToAuthManager(56);
            return;
        }
        restClient.retry(call, callback, response);
    }

    @Override
    public void setRestBase(RestBase restClient) {
        // Because of the cast, passing any RestBase that is not a RestClient throws
        // ClassCastException.
        this.restClient = (RestClient) restClient;
    }

    @Override
    public void requestSmsOtp() {
        startInitialRequest(null);
    }

    @Override
    public void startInitialRequest(String nai) {
        SmsOtpInitialCallback callback = new SmsOtpInitialCallback(this);
        try {
            // The user name defaults to the normalized IMSI-in-NAI form. It switches to the
            // subscriber ID only when the SIM mode is 3 and the session NAI is not the literal
            // "nai".
            String userName = ValueUtil.normalize(getImsiInNai());
            if (!(SessionManager.getSessionState().getSimMode() != 3 || "nai".equals(
                    SessionManager.getSessionState().getNai()))) {
                userName = getSubscriberID();
            }
            this.restClient.postSmsOtpInitial(
                    SmsOtpInitialRequest.make(getDeviceId(), getSubscriberID(), userName, nai),
                    callback);
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - SMS OTP InitRequest failed : " + e.getMessage());
            sendMessageToAuthManager(56);
        }
    }

    @Override
    public void startSecondRequest(String smsOtpReceiverMsg) {
        SmsOtpSecondCallback callback = new SmsOtpSecondCallback(this);
        try {
            this.restClient.postSmsOtpSecond(
                    SmsOtpSecondRequest.make(getDeviceId(), smsOtpReceiverMsg), callback);
        } catch (Exception e) {
            OdsaLog.d("SAMSUNG - SMS OTP SecondRequest failed : " + e.getMessage());
            // Unregistering assumes the SMS receiver is currently registered. If it is not, the
            // platform throws and that exception escapes this catch block.
            this.smsReceiverManager.unregisterReceiver();
            sendMessageToAuthManager(56);
        }
    }
}
