package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

import com.google.android.gms.internal.wear_companion.ErrorInfo;
import com.google.android.gms.internal.wear_companion.HttpMethod;
import com.google.android.gms.internal.wear_companion.ResultCode;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.WebViewData;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to one of a flow's requests: a connection failure ends the request with 4001; a
 * refused or unreadable answer goes to the flow's errorHandle (retry); an answer whose
 * OperationResult is not 1 (success) ends it with 4001; a successful one is handed on.
 */
abstract class FlowCallback implements Callback<Rcc14Response> {
    final FlowSamsung flow;
    private final String operation;

    FlowCallback(FlowSamsung flow, String operation) {
        this.flow = flow;
        this.operation = operation;
    }

    /** The answer was read and its operation succeeded. */
    abstract void onSuccess();

    /** The answer was read but its operation did not succeed. */
    void onOperationFailed() {
        flow.sendResponse(ResultCode.FAIL, 4001);
    }

    /** Ends the request with the companion's profiles and their service state. */
    final void reportServiceStatus(int codeWithoutProfiles) {
        flow.mActivationStatusDataList = flow.compareServiceConfiguration();
        SessionManager.getSessionState().zzX();
        flow.sendResponse(ResultCode.SUCCESS,
                flow.mActivationStatusDataList == null ? codeWithoutProfiles : 1000);
    }

    /** A carrier page the user opens (GET). */
    static WebViewData page(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-type", "text/plain; charset=UTF-8");
        WebViewData.Builder builder = WebViewData.builder();
        builder.setMethodType(HttpMethod.GET);
        builder.setHeaders(headers);
        builder.setUrl(url);
        return builder.build();
    }

    @Override
    public void onFailure(Call<Rcc14Response> request, Throwable t) {
        OdsaLog.d("ES connection failed : " + t.getMessage());
        flow.mEsErrorCode = new ErrorInfo();
        flow.mEsErrorCode.setOperation(operation);
        flow.mEsErrorCode.setMessage(t.getMessage());
        flow.sendResponse(ResultCode.FAIL, 4001);
    }

    @Override
    public void onResponse(Call<Rcc14Response> request, Response<Rcc14Response> response) {
        flow.mEsErrorCode = new ErrorInfo();
        flow.mEsErrorCode.setOperation(operation);
        flow.mEsErrorCode.setCode(String.valueOf(response.code()));
        if (!response.isSuccessful()) {
            OdsaLog.d(operation + " Request failed : " + response.code());
            flow.errorHandle(operation, request, this, response);
            return;
        }
        int result;
        try {
            result = flow.parseResponseBody(response);
        } catch (RuntimeException e) {
            OdsaLog.d(operation + " Response is not correct : " + e.getMessage());
            flow.errorHandle(operation, request, this, response);
            return;
        }
        if (result == 1) {
            onSuccess();
        } else {
            onOperationFailed();
        }
    }
}
