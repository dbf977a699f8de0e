/*
 * Handles the asynchronous Retrofit result of the AcquireConfiguration request on behalf of one
 * FlowTS43 instance, storing a fresh ErrorInfo in the flow's shared mEsErrorCode before any
 * outcome is reported. A transport failure reports FAIL with 4001. An HTTP success is parsed by
 * the flow; when parsing returns 1, the activation status list is rebuilt and SUCCESS is reported.
 * Non-2xx replies and exceptions thrown while handling go to flow.errorHandle together with the
 * request and this callback.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v5_00;

import com.google.android.gms.internal.wear_companion.ErrorInfo;
import com.google.android.gms.internal.wear_companion.ResultCode;
import com.google.android.gms.internal.wear_companion.SessionManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/**
 * Every outcome is written back into fields of this flow, so the callback must be built with the
 * flow whose request it answers.
 */
final class AcquireConfigurationCallback implements Callback {
  final FlowTS43 flow;

  AcquireConfigurationCallback(FlowTS43 flowTS43) {
    this.flow = flowTS43;
  }

  @Override
  public final void onFailure(Call request, Throwable t) {
    OdsaLog.d(
        new StringBuilder("ES connection failed : ").append(t.getMessage()).toString());
    // Replacing the object, rather than editing the old one, means no message or code from an
    // earlier operation survives into this report.
    ErrorInfo mEsErrorCode = new ErrorInfo();
    this.flow.mEsErrorCode = mEsErrorCode;
    this.flow.mEsErrorCode.setOperation("AcquireConfiguration");
    this.flow.mEsErrorCode.setMessage(t.getMessage());
    this.flow.sendResponse(ResultCode.FAIL, 4001);
  }

  @Override
  public final void onResponse(Call request, Response response) {
    ErrorInfo mEsErrorCode = new ErrorInfo();
    this.flow.mEsErrorCode = mEsErrorCode;
    this.flow.mEsErrorCode.setOperation("AcquireConfiguration");
    // The HTTP code is recorded before the body is parsed, so it is present even when parsing
    // throws and the catch block runs.
    this.flow.mEsErrorCode.setCode(String.valueOf(response.code()));
    try {
      if (response.isSuccessful()) {
        if (this.flow.parseResponseBody(response) == 1) {
          OdsaLog.d("AcquireConfigurationForMdc response : OPERATION_RESULT_SUCCESS");
          this.flow.mActivationStatusDataList = this.flow.populateServiceStatusData();
          SessionManager.getSessionState().zzX();
          // A null list still counts as success but is reported with 1013 instead of 1000.
          if (this.flow.mActivationStatusDataList == null) {
            this.flow.sendResponse(ResultCode.SUCCESS, 1013);
            return;
          }
          this.flow.sendResponse(ResultCode.SUCCESS, 1000);
          return;
        }
        // parseResponseBody returned something other than 1 even though the HTTP status was 2xx.
        OdsaLog.d("AcquireConfigurationForMdc response is not OPERATION_RESULT_SUCCESS");
        this.flow.sendResponse(ResultCode.FAIL, 4001);
        return;
      }
      OdsaLog.d(
          new StringBuilder(
              "For subscription, AcquireConfiguration Response is not correct : ")
              .append(
                  response.code())
              .toString());
      this.flow.errorHandle(
          "AcquireConfiguration", request, this, response);
    } catch (Exception exception) {
      OdsaLog.d(
          new StringBuilder(
              "For Service, AcquireConfiguration Request failed : ")
              .append(
                  exception.getMessage())
              .toString());
      exception.printStackTrace();
      this.flow.errorHandle(
          "AcquireConfiguration", request, this, response);
    }
  }
}
