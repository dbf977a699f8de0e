/*
 * Handles the ManageSubscription reply for a v5.00 FlowTS43 and chooses the next step from
 * mSubscriptionResult, which is read after parseResponseBody has run. A result of 1 builds a
 * WebViewData for the subscription page and reports SUCCESS 1003. A result of 2 reports SUCCESS
 * 1004, but only when mDownloadInfo is set. Every other parsed outcome reports FAIL 4001.
 * Transport failures set the error message. Non-2xx replies and exceptions are passed to
 * flow.errorHandle.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v5_00;

import android.text.TextUtils;

import com.google.android.gms.internal.wear_companion.ErrorInfo;
import com.google.android.gms.internal.wear_companion.HttpMethod;
import com.google.android.gms.internal.wear_companion.ResultCode;
import com.google.android.gms.internal.wear_companion.WebViewData;
import com.google.android.gms.internal.wear_companion.WebViewDataBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.HashMap;

final class ManageSubscriptionCallback implements Callback {
  /**
   * This is the flow whose subscription fields are read and whose mWebViewData and mEsErrorCode
   * are overwritten.
   */
  final FlowTS43 flow;

  ManageSubscriptionCallback(FlowTS43 flowTS43) {
    this.flow = flowTS43;
  }

  @Override
  public final void onFailure(Call request, Throwable t) {
    OdsaLog.d(
        new StringBuilder("ES connection failed : ").append(t.getMessage()).toString());
    ErrorInfo mEsErrorCode = new ErrorInfo();
    this.flow.mEsErrorCode = mEsErrorCode;
    this.flow.mEsErrorCode.setOperation("ManageSubscription");
    this.flow.mEsErrorCode.setMessage(t.getMessage());
    this.flow.sendResponse(ResultCode.FAIL, 4001);
  }

  @Override
  public final void onResponse(Call request, Response response) {
    // A new ErrorInfo is stored for each response, so any error details from a previous operation
    // are dropped.
    ErrorInfo mEsErrorCode = new ErrorInfo();
    this.flow.mEsErrorCode = mEsErrorCode;
    this.flow.mEsErrorCode.setOperation("ManageSubscription");
    this.flow.mEsErrorCode.setCode(String.valueOf(response.code()));
    try {
      if (response.isSuccessful()) {
        if (this.flow.parseResponseBody(response) == 1) {
          OdsaLog.d("ManageSubscription response : OPERATION_RESULT_SUCCESS");
          // mSubscriptionResult is only meaningful here because parseResponseBody has just
          // returned 1.
          if (this.flow.mSubscriptionResult == 1) {
            HashMap<String, String> headers = new HashMap();
            // TextUtils.isEmpty treats both null and "" as having no content type. That case is a
            // plain GET to the URL the flow builds, with no body.
            if (TextUtils.isEmpty(this.flow.mSubscriptionServiceContentsType)) {
              headers.put("Content-type", "text/plain; charset=UTF-8");
              WebViewDataBuilder builder = WebViewData.builder();
              builder.setMethodType(HttpMethod.GET);
              builder.setHeaders(headers);
              builder.setUrl(this.flow.makeSubscriptionUrl());
              this.flow.mWebViewData = builder.build();
            } else {
              // The comparison is exact and case-sensitive. Any other non-empty type, for example
              // "xml" or "JSON", falls to the text/xml header.
              if (this.flow.mSubscriptionServiceContentsType.equals("json")) {
                headers.put("Content-type", "application/json");
              } else {
                headers.put("Content-type", "text/xml; charset=UTF-8");
              }
              // The URL parameters are sent as the POST body to mSubscriptionServiceUrl instead of
              // being appended to the URL.
              String postData =
                  this.flow.extractEncodedBody(this.flow.mSubscriptionServiceUrlParams);
              OdsaLog.s(
                  new StringBuilder("Extracted susbcriptionServiceUrlParams : ")
                      .append(postData)
                      .toString());
              WebViewDataBuilder builder = WebViewData.builder();
              builder.setMethodType(HttpMethod.POST);
              builder.setHeaders(headers);
              builder.setUrl(this.flow.mSubscriptionServiceUrl);
              builder.setBody(postData);
              this.flow.mWebViewData = builder.build();
            }
            // Both branches leave the built WebViewData in the flow before 1003 is reported.
            this.flow.sendResponse(ResultCode.SUCCESS, 1003);
            return;
          } else if (this.flow.mSubscriptionResult == 2) {
            // A result of 2 without download info is treated as a failure, not a success.
            if (this.flow.mDownloadInfo != null) {
              this.flow.sendResponse(ResultCode.SUCCESS, 1004);
              return;
            }
            OdsaLog.d("DownloadInfo is Empty");
            this.flow.sendResponse(ResultCode.FAIL, 4001);
            return;
          } else {
            OdsaLog.d("content body is not correct");
            this.flow.sendResponse(ResultCode.FAIL, 4001);
            return;
          }
        }
        OdsaLog.d("ManageSubscription response is not OPERATION_RESULT_SUCCESS");
        this.flow.sendResponse(ResultCode.FAIL, 4001);
        return;
      }
      OdsaLog.d(
          new StringBuilder("ManageSubscription Request failed : ")
              .append(response.code())
              .toString());
      // A non-2xx HTTP status is not handled here. The decision is left to errorHandle.
      this.flow.errorHandle("ManageSubscription", request, this, response);
    } catch (Exception exception) {
      OdsaLog.d(
          new StringBuilder("ManageSubscription Response is not correct : ")
              .append(exception.getMessage())
              .toString());
      exception.printStackTrace();
      // An exception thrown while reading the parsed fields or building WebViewData ends here
      // rather than in sendResponse.
      this.flow.errorHandle("ManageSubscription", request, this, response);
    }
  }
}
