package com.google.android.gms.internal.wear_companion;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public abstract class AuthBase {

    /**
     * Maximum number we can retry auth request.
     */
    private static final int MAX_AUTH_RETRY_COUNT = 5;

    private String imei = null;

    /**
     * Current auth retry count.
     */
    protected int mAuthRetryCount = 0;

    /**
     * Handler to handle messages.
     */
    protected final Handler mAuthHandler;

    protected final RestConfig mTelephonyManagerWrapper;

    protected AuthBase(Handler handler, RestConfig telephonyManagerWrapper) {
        mAuthHandler = handler;
        mTelephonyManagerWrapper = telephonyManagerWrapper;
    }

    protected void clearAuthRetryCount() {
        mAuthRetryCount = 0;
    }

    @SuppressLint("MissingPermission")
    protected String getDeviceId() {
        return SessionManager.getSessionState().getDeviceId();
    }

    protected String getImsiInNai() {
        return mTelephonyManagerWrapper.getImsiInNai();
    }

    protected String getSubscriberID() {
        return SessionManager.getSessionState().getSubscriberId();
    }


    /**
     * Returns the current time in milliseconds plus the given number of seconds.
     */
    protected String getValidTime(String validSecond) {
        // validSecond must parse as an int or NumberFormatException is thrown. The 1000L factor
        // makes the product long, so it cannot overflow int. For example, "3600" gives the current
        // time plus 3600000 ms.
        return String.valueOf(Integer.parseInt(validSecond) * 1000L + System.currentTimeMillis());
    }

    /**
     * Check whether current retry count exceed max number.
     */
    protected boolean isAuthRetryMaxCountReached() {
        // With a limit of 5, counts 0 through 4 still allow a retry.
        if (mAuthRetryCount >= MAX_AUTH_RETRY_COUNT) {
            OdsaLog.d("Auth retry count exceeded");
            return true;
        }
        return false;
    }

    /**
     * Send message to auth manager.
     */
    public void sendMessageToAuthManager(int what) {
        // Every outgoing message resets the retry budget to zero.
        clearAuthRetryCount();
        OdsaLog.d("sendMessageToAuthManager : " + what);
        mAuthHandler.sendEmptyMessage(what);
    }

    /**
     * Send message with object to auth manager.
     */
    public void sendMessageToAuthManager(int what, Object obj) {
        clearAuthRetryCount();
        OdsaLog.d("sendMessageToAuthManager : " + what);
        // obj arrives on the handler side as msg.obj.
        mAuthHandler.obtainMessage(what, obj).sendToTarget();
    }

}
