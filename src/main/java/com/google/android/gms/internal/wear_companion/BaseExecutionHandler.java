/*
 * Runs one carrier request flow on a Handler's looper. start() marks the run RUNNING and, one
 * second later, asks an EpsServiceBinder to bind to the carrier's EPS service. The binder and its
 * connection report back by posting message codes to this same handler. The request methods turn
 * MSG_CHECK_ELIGIBILITY, MSG_ACQUIRE_CONFIGURATION and MSG_MANAGE_SUBSCRIPTION into JSON built by
 * the subclass's createRequest and send it with a timeout. A run goes from NOT_STARTED to RUNNING
 * to CANCELED and cannot be started again once canceled.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.AcquireConfigurationResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.CheckEligibilityResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.ManageSubscriptionResponse;
import com.google.android.libraries.wear.companion.odsa.flow.mnoe.api.Request;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Base Executor for managing carrier API requests */
public abstract class BaseExecutionHandler extends Handler implements Executable2 {

    /**
     * EpsServiceBinder and EpsServiceConnection post the raw values 2, 3, 4, 5, 13 and 14, so
     * renumbering these constants breaks that side.
     */
    protected static final int MSG_EXECUTE = 1;
    protected static final int MSG_ALREADY_RUNNING = 2;
    protected static final int MSG_BOUND = 3;
    protected static final int MSG_DISCONNECTED = 4;
    protected static final int MSG_REQUEST_FAILED = 5;
    protected static final int MSG_UNBIND = 6;
    protected static final int MSG_CHECK_ELIGIBILITY = 7;
    protected static final int MSG_CHECK_ELIGIBILITY_ERROR = 8;
    protected static final int MSG_ACQUIRE_CONFIGURATION = 9;
    protected static final int MSG_INVALID_SERVICE = 10;
    protected static final int MSG_MANAGE_SUBSCRIPTION = 11;
    protected static final int MSG_MANAGE_SUBSCRIPTION_ERROR = 12;
    protected static final int MSG_NO_PACKAGE = 13;
    protected static final int MSG_INVALID_CONFIG = 14;
    protected static final int MSG_TIMEOUT = 100;

    private static final String HEADER_CONTENT_TYPE = "Content-type";
    private static final int RETRY_DELAY_MS = 5000;

    /**
     * Set only when an EPS package was found but still lacks a required permission; together with
     * retriesLeft it gates canRetry.
     */
    private AtomicBoolean retryPending = new AtomicBoolean(false);
    private EpsServiceBinder serviceBinder;
    private int timeoutMillis;

    /**
     * Starts at the carrier's maximum retry count and drops by one with each scheduleRetry.
     */
    private int retriesLeft;
    protected int slotIndex;
    protected ExecutionState state;
    protected Context context;
    protected Handler callbackHandler;
    protected EpsCallback eligibilityCallback = new EligibilityCallback(this);
    protected EpsCallback configCallback = new ConfigCallback(this);
    protected EpsCallback subscriptionCallback = new SubscriptionCallback(this);
    protected CarrierConfig carrierConfig;

    protected abstract Request createRequest(RequestType requestType);

    protected abstract void onAcquireConfigurationResponse(AcquireConfigurationResponse acquireConfigurationResponse);

    protected abstract void onCheckEligibilityResponse(CheckEligibilityResponse checkEligibilityResponse);

    protected abstract void onManageSubscriptionResponse(ManageSubscriptionResponse manageSubscriptionResponse);

    /**
     * The binder is built here and already searches the installed packages, so retryPending
     * reflects the permission state at construction time.
     */
    protected BaseExecutionHandler(Context context, int i, Looper looper, Handler handler, CarrierConfig carrierConfig) {
        super(looper);
        this.context = context;
        this.slotIndex = i;
        this.callbackHandler = handler;
        this.carrierConfig = carrierConfig;
        this.serviceBinder = new EpsServiceBinder(context, this, carrierConfig);
        EpsPackageInfo epsPackageInfo = this.serviceBinder.getEpsPackageInfo();
        this.retryPending.set(epsPackageInfo != null && !epsPackageInfo.areAllRequiredPermissionsGranted(this.context));
        this.retriesLeft = this.carrierConfig.getMaxRetries();
        this.timeoutMillis = this.carrierConfig.getTimeoutMillis();
        this.state = ExecutionState.NOT_STARTED;
    }

    /**
     * Re-posts the given message code after a fixed 5000 ms and uses up one retry; it does not
     * check canRetry itself.
     */
    protected final void scheduleRetry(int msg) {
        OdsaLog.d(String.format("Retry after %d seconds", 5));
        sendEmptyMessageDelayed(msg, 5000L);
        this.retriesLeft--;
    }

    /**
     * With retriesLeft at 0 and retryPending false, canRetry returns false afterwards.
     */
    protected final void resetRetries() {
        this.retriesLeft = 0;
        this.retryPending.set(false);
    }

    /**
     * Returns false at the first null or empty argument and logs its zero-based position: ("a",
     * "", "c") logs parameter 1. With no arguments the result is true.
     */
    protected boolean validateParams(String... p) {
        for (int i = 0; i < p.length; i++) {
            if (TextUtils.isEmpty(p[i])) {
                OdsaLog.e(String.format("Parameter %d is invalid", Integer.valueOf(i)));
                return false;
            }
        }
        return true;
    }

    /**
     * A canceled run or a released binder is reported as MSG_CHECK_ELIGIBILITY_ERROR and nothing
     * is sent.
     */
    private void requestCheckEligibility() {
        if (this.state == ExecutionState.CANCELED) {
            OdsaLog.e("Execution already canceled");
            sendEmptyMessage(MSG_CHECK_ELIGIBILITY_ERROR);
            return;
        }
        EpsServiceBinder epsServiceBinder = this.serviceBinder;
        if (epsServiceBinder == null) {
            OdsaLog.e("Invalid service interface");
            sendEmptyMessage(MSG_CHECK_ELIGIBILITY_ERROR);
            return;
        }
        // The timeout is armed before the request is built; when it fires, handleMessage marks the
        // run CANCELED. A null request from createRequest sends nothing.
        sendEmptyMessageDelayed(MSG_TIMEOUT, this.timeoutMillis);
        OdsaLog.d("Sending checkEligibility request...");
        Request request = createRequest(RequestType.CHECK_ELIGIBILITY);
        if (request != null) {
            String json = request.toJson();
            epsServiceBinder.sendRequest(json, eligibilityCallback);
        }
    }

    /**
     * Same sequence, but both failures post MSG_INVALID_SERVICE and the reply goes to
     * configCallback.
     */
    private void requestAcquireConfiguration() {
        if (this.state == ExecutionState.CANCELED) {
            OdsaLog.e("Execution already canceled");
            sendEmptyMessage(MSG_INVALID_SERVICE);
            return;
        }
        EpsServiceBinder epsServiceBinder = this.serviceBinder;
        if (epsServiceBinder == null) {
            OdsaLog.e("Invalid service interface");
            sendEmptyMessage(MSG_INVALID_SERVICE);
            return;
        }
        sendEmptyMessageDelayed(MSG_TIMEOUT, this.timeoutMillis);
        OdsaLog.d("Sending acquireConfiguration request...");
        Request request = createRequest(RequestType.ACQUIRE_CONFIGURATION);
        if (request != null) {
            String json = request.toJson();
            epsServiceBinder.sendRequest(json, configCallback);
        }
    }

    /**
     * Same sequence, with MSG_MANAGE_SUBSCRIPTION_ERROR for both failures and subscriptionCallback
     * for the reply.
     */
    private void requestManageSubscription() {
        if (this.state == ExecutionState.CANCELED) {
            OdsaLog.e("Execution already canceled");
            sendEmptyMessage(MSG_MANAGE_SUBSCRIPTION_ERROR);
            return;
        }
        EpsServiceBinder epsServiceBinder = this.serviceBinder;
        if (epsServiceBinder == null) {
            OdsaLog.e("Invalid service interface");
            sendEmptyMessage(MSG_MANAGE_SUBSCRIPTION_ERROR);
            return;
        }
        sendEmptyMessageDelayed(MSG_TIMEOUT, this.timeoutMillis);
        OdsaLog.d("Sending manageSubscription request...");
        Request request = createRequest(RequestType.MANAGE_SUBSCRIPTION);
        if (request != null) {
            String json = request.toJson();
            epsServiceBinder.sendRequest(json, subscriptionCallback);
        }
    }

    /**
     * Afterwards serviceBinder is null, so the request methods report an invalid service, and a
     * second call does nothing.
     */
    private void releaseService() {
        EpsServiceBinder epsServiceBinder = this.serviceBinder;
        if (epsServiceBinder != null) {
            epsServiceBinder.unbindFromService();
            this.serviceBinder = null;
        }
    }

    /**
     * Example: with retryPending true and a maximum of 2, two scheduleRetry calls bring
     * retriesLeft to 0 and this turns false.
     */
    protected final boolean canRetry() {
        return this.retryPending.get() && this.retriesLeft > 0;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Only the codes below act here; MSG_BOUND, the error codes and any other code fall to
        // default and are ignored by this implementation.
        switch (msg.what) {
            case MSG_EXECUTE /* 1 */:
                // Binding is asynchronous: success arrives later as MSG_BOUND, and failures arrive
                // as MSG_NO_PACKAGE, MSG_INVALID_CONFIG or MSG_ALREADY_RUNNING.
                this.serviceBinder.bindToService();
                return;
            case MSG_DISCONNECTED /* 4 */:
                // The connection has already unbound, so releaseService only logs and then drops
                // the binder.
                this.state = ExecutionState.CANCELED;
                releaseService();
                return;
            case MSG_UNBIND /* 6 */:
                releaseService();
                return;
            case MSG_CHECK_ELIGIBILITY /* 7 */:
                requestCheckEligibility();
                return;
            case MSG_ACQUIRE_CONFIGURATION /* 9 */:
                requestAcquireConfiguration();
                return;
            case MSG_MANAGE_SUBSCRIPTION /* 11 */:
                requestManageSubscription();
                return;
            // A timeout only changes the state and does not unbind; a request step handled
            // afterward posts its error code instead of sending.
            case 100:
                OdsaLog.e("Timeout occurred");
                this.state = ExecutionState.CANCELED;
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.internal.wear_companion.Executable2
    public void start() {
        // Once CANCELED a run stays so, and calling start() again only posts MSG_ALREADY_RUNNING,
        // so a retry needs a new execution object.
        if (this.state == ExecutionState.RUNNING || this.state == ExecutionState.CANCELED) {
            ExecutionState executionState = this.state;
            OdsaLog.e("Execution already ".concat(String.valueOf(executionState)));
            sendEmptyMessage(MSG_ALREADY_RUNNING);
            return;
        }
        this.state = ExecutionState.RUNNING;
        // The one-second delay leaves room for cancel() to remove MSG_EXECUTE before binding
        // starts.
        sendEmptyMessageDelayed(MSG_EXECUTE, 1000L);
    }

    @Override // com.google.android.gms.internal.wear_companion.Executable2
    public void cancel() {
        ExecutionState executionState = this.state;
        if (executionState == ExecutionState.CANCELED || executionState == ExecutionState.NOT_STARTED) {
            ExecutionState executionState2 = this.state;
            OdsaLog.e("Execution already ".concat(String.valueOf(executionState2)));
            return;
        }
        OdsaLog.e("Canceling...");
        this.state = ExecutionState.CANCELED;
        // The queue is cleared first, which drops pending MSG_EXECUTE, MSG_TIMEOUT and retry
        // messages. MSG_UNBIND is posted afterward so that it survives and releases the binder on
        // the looper thread.
        removeCallbacksAndMessages(null);
        sendEmptyMessage(MSG_UNBIND);
    }

    /**
     * A non-empty contentType selects POST with that Content-type header and odsaData as the body.
     * Otherwise the method is GET, and non-empty odsaData moves into the query string. Example:
     * empty contentType, endPoint "/ep" and odsaData "a=1&b=2" give GET "/ep?a=1&b=2" with a null
     * body. If both are empty, the body stays as odsaData.
     */
    protected WebViewData buildRequest(String contentType, String endPoint, String odsaData) {
        HttpMethod method = HttpMethod.GET;
        HashMap<String, String> headers = new HashMap<>();
        String urlWithQueryParams = endPoint;
        String bodyData = odsaData;
        if (!TextUtils.isEmpty(contentType)) {
            method = HttpMethod.POST;
            headers.put(HEADER_CONTENT_TYPE, contentType);
        } else if (!TextUtils.isEmpty(odsaData)) {
            urlWithQueryParams = urlWithQueryParams + "?" + odsaData;
            bodyData = null;
        }
        return WebViewData.builder().setMethodType(method).setHeaders(headers).setUrl(urlWithQueryParams).setBody(bodyData).build();
    }
}
