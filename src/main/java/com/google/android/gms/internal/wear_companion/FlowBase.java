/*
 * Abstract base for request flows bound to one SIM slot. The constructor reads that slot's
 * identifiers into the shared session state. A subclass records the pending request code in
 * mUIMediatorRequest and fills the result fields as it runs. sendResponse then packs those fields
 * into the response type chosen by the code, posts it to the session manager's event handler, and
 * resets the fields for the next request. A retry counter capped at 10 and an optional in-flight
 * Retrofit call support retrying and cancelling.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowBase {
    /**
     * isRetryMaxCountReached reports the limit once mFlowRetryCount is 10 or more. sendResponse
     * sets the count back to 0.
     */
    private static final int MAX_FLOW_RETRY_COUNT = 10;
    public static final String SMS_OTP_CANCEL = "CANCEL";
    protected AuthManager mAuthManager;
    protected SubscriptionAction mChangeSubscriptionType;
    protected ChannelType mDownloadType;
    public BaseHandler mFlowHandler;
    private retrofit2.Call<?> mRetrofitCall;
    protected int mSlotIndex;
    public DownloadInfo mDownloadInfo;
    protected SessionManager mFlowManager;
    protected RestConfig mTelephonyManagerWrapper;
    public WebViewData mWebViewData;

    protected boolean isFailureCase;
    public ErrorInfo mEsErrorCode;

    protected int mFlowRetryCount = 0;
    /**
     * Request code being served. It selects the response type in sendResponse, and both cancel and
     * sendResponse reset it to 0.
     */
    public int mUIMediatorRequest;
    protected int mPollingInterval = 0;
    public boolean mProvisioningRequired = false;
    public List<ProfileActivationData> mActivationStatusDataList;

    public abstract void activateService(DownloadRequest downloadRequest);

    public abstract void changeSubscription(ChangeSubscriptionRequest changeSubscriptionRequest);

    public abstract void checkDownloadInfo(CheckDownloadInfoRequest checkDownloadInfoRequest);

    public abstract void checkEligibleOnly(CheckEligibleOnlyRequest checkEligibleOnlyRequest);

    public abstract void checkOneNumber(CheckOneNumberRequest checkOneNumberRequest);

    public abstract void registerPushToken(ProfileRefreshRequest profileRefreshRequest);

    public abstract void startSubscription(StartSubscriptionRequest startSubscriptionRequest);

    /**
     * baseInit runs only after mSlotIndex is assigned, because the RestConfig it builds is tied to
     * that slot.
     */
    public FlowBase(Context context, int slotIndex, SessionManager flowManager) {
        this.mSlotIndex = slotIndex;
        this.mFlowManager = flowManager;
        baseInit(context);
    }

    /**
     * Overwrites the session-wide IMSI, subscriber ID, device ID and NAI with this slot's values.
     * The most recently constructed flow therefore decides what the shared session state holds.
     */
    public void baseInit(Context context) {
        OdsaLog.d("FlowBase init");
        mTelephonyManagerWrapper = new RestConfig(context, mSlotIndex);
        SessionManager.getSessionState().setImsi(mTelephonyManagerWrapper.getImsi());
        SessionManager.getSessionState().setSubscriberId(mTelephonyManagerWrapper.getSubscriberId());
        SessionManager.getSessionState().setDeviceId(mTelephonyManagerWrapper.getDeviceId());
        SessionManager.getSessionState().setNai(mTelephonyManagerWrapper.getNai());
    }

    /**
     * Clearing the request code makes a later sendResponse fall to its default branch and post a
     * null response. The stored Retrofit call is cancelled, but the field keeps its reference.
     */
    protected void cancel() {
        mUIMediatorRequest = 0;
        if (mRetrofitCall != null) {
            OdsaLog.d("Retrofit call is canceled");
            mRetrofitCall.cancel();
        }
    }

    protected void clearFlowRetryCount() {
        mFlowRetryCount = 0;
    }

    public AuthManager getAuthManager() {
        return mAuthManager;
    }

    public BaseHandler getFlowHandler() {
        return mFlowHandler;
    }

    public BaseHandler getFlowManagerHandler() {
        return mFlowManager.getEventHandler();
    }

    public retrofit2.Call<?> getRetrofitCall() {
        return mRetrofitCall;
    }

    /**
     * Retries are allowed while the count is below the limit. A count of 9 returns false; a count
     * of 10 logs and returns true.
     */
    protected boolean isRetryMaxCountReached() {
        if (mFlowRetryCount < MAX_FLOW_RETRY_COUNT) {
            return false;
        }
        OdsaLog.d("Flow retry count exceeded");
        return true;
    }

    /**
     * Builds the response for the code in mUIMediatorRequest from the fields the flow has filled
     * in. An unknown code, including 0 after cancel, yields a null response that is still posted.
     */
    public void sendResponse(ResultCode result, int errorCode) {
        // Every built response type is assigned to this variable, so each must be assignable to
        // PushTokenResponse.
        PushTokenResponse response;
        switch (mUIMediatorRequest) {
            case 3:
                StartSubscriptionResponse.Builder builder =
                        StartSubscriptionResponse.builder().setResult(result)
                                .setResultCode(errorCode).setWebViewData(mWebViewData)
                                .setDownloadInfo(mDownloadInfo)
                                .setProvisioningRequired(mProvisioningRequired)
                                .setErrorInfo(mEsErrorCode);
                response = builder.build();
                break;
            case 7:
                // A failure code stays 4010 only when the session still allows retries and the
                // flow reported 4010; every other failure becomes 2003. For example, 500 with
                // retries allowed gives 2003, and 4010 with retries disallowed also gives 2003.
                if (result == ResultCode.FAIL) {
                    if (!SessionManager.getSessionState().isRetryAllowed() ||
                            errorCode != 4010) {
                        errorCode = 2003;
                    } else {
                        errorCode = 4010;
                    }
                }
                ActivateServiceResponse.Builder builder1 =
                        ActivateServiceResponse.builder().setResult(result)
                                .setResultCode(errorCode).setDownloadType(mDownloadType)
                                .setWebViewData(mWebViewData).setActivationData(
                                mActivationStatusDataList != null && !mActivationStatusDataList.isEmpty() ? mActivationStatusDataList.get(
                                        0) : null).setErrorInfo(mEsErrorCode);
                response = builder1.build();
                break;
            case 9:
                CheckOneNumberResponse.Builder builder2 = CheckOneNumberResponse
                        .builder().setResult(result)
                        .setResultCode(errorCode).setWebViewData(mWebViewData)
                        .setActivationStatusDataList(mActivationStatusDataList)
                        .setPollingInterval(mPollingInterval)
                        .setErrorInfo(mEsErrorCode);
                response = builder2.build();
                break;
            case 11:
                CheckDownloadInfoResponse.Builder builder3 =
                        CheckDownloadInfoResponse.builder().setResult(
                                result).setResultCode(errorCode).setDownloadInfo(mDownloadInfo)
                                .setPollingInterval(mPollingInterval).setErrorInfo(mEsErrorCode);
                response = builder3.build();
                break;
            case 13:
                CheckEligibleOnlyResponse.Builder builder4 =
                        CheckEligibleOnlyResponse.builder().setResult(result)
                                .setResultCode(errorCode).setWebViewData(mWebViewData)
                                .setErrorInfo(mEsErrorCode);
                response = builder4.build();
                break;
            case 15:
                ChangeSubscriptionResponse.Builder builder5 =
                        ChangeSubscriptionResponse.builder().setResult(result)
                                .setResultCode(errorCode).setSubscriptionAction(mChangeSubscriptionType)
                                .setWebViewData(mWebViewData)
                                .setErrorInfo(mEsErrorCode);
                response = builder5.build();
                break;
            case 19:
                RefreshPushTokenResponse.Builder builder6 = RefreshPushTokenResponse.builder().setResult(result)
                                .setResultCode(errorCode).setErrorInfo(mEsErrorCode);
                response = builder6.build();
                break;
            default:
                response = null;
                break;
        }
        // Message 101 carries in arg1 the response event mapped from the request code. It must be
        // sent before mUIMediatorRequest is reset below.
        mFlowManager.getEventHandler()
                .obtainMessage(101, EventCodes.getResponseEvent(
                        mUIMediatorRequest), 0, response).sendToTarget();
        // Resets per-request state so nothing from this request leaks into the next response. The
        // activation list becomes a new empty list rather than null, and the retry count returns
        // to 0.
        mUIMediatorRequest = 0;
        mDownloadInfo = null;
        mWebViewData = null;
        this.mActivationStatusDataList = new ArrayList<>();
        this.mEsErrorCode = null;
        this.isFailureCase = false;
        clearFlowRetryCount();
    }

    public void setRetrofitCall(retrofit2.Call<?> call) {
        mRetrofitCall = call;
    }
}
