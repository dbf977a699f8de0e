/*
 * Handles the CheckEligibility reply for the v6.00 flow. When parsing succeeds and
 * mCompanionAppEligibility is 1, mUIMediatorRequest decides the outcome: 19 reports SUCCESS 1000,
 * 13 reports SUCCESS 3011, and anything else posts message 19 to the flow handler. When not
 * eligible, it prepares a WebViewData from either the not-enabled URL or the authentication-error
 * URL and reports FAIL 3010. Parse failures post message 22 when mParseResponseBodyResult is 3.
 * Otherwise they report FAIL 4001, as exceptions fall through to errorHandle; both paths first set
 * eligibility to 2.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v6_00;

import android.annotation.SuppressLint;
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

final class CheckEligibilityCallback implements Callback {
  /**
   * This is the v6.00 flow, which also carries mAuthenticationErrorURL and
   * mAuthenticationErrorUserData for the not-eligible path.
   */
  final FlowTS43 flow;

  CheckEligibilityCallback(FlowTS43 flowTS43) {
    this.flow = flowTS43;
  }

  @Override
  public final void onFailure(Call request, Throwable t) {
    OdsaLog.d(
        new StringBuilder("ES connection failed : ").append(t.getMessage()).toString());
    ErrorInfo mEsErrorCode = new ErrorInfo();
    this.flow.mEsErrorCode = mEsErrorCode;
    this.flow.mEsErrorCode.setOperation("CheckEligibility");
    this.flow.mEsErrorCode.setMessage(t.getMessage());
    this.flow.sendResponse(ResultCode.FAIL, 4001);

  }

  @Override
  @SuppressLint("MissingPermission")
  public final void onResponse(Call request, Response response) {

    ErrorInfo mEsErrorCode = new ErrorInfo();
    this.flow.mEsErrorCode = mEsErrorCode;
    this.flow.mEsErrorCode.setOperation("CheckEligibility");
    // The HTTP code is stored before parsing, so errorHandle and the catch block can see it.
    this.flow.mEsErrorCode.setCode(String.valueOf(response.code()));

    try {

      if (response.isSuccessful()) {

        if( this.flow.parseResponseBody(response) == 1) {

          OdsaLog.d("CheckEligibility response : OPERATION_RESULT_SUCCESS");

          // mCompanionAppEligibility is read after parseResponseBody has returned 1.
          if (this.flow.mCompanionAppEligibility == 1) {

            if (this.flow.mUIMediatorRequest == 19) {
              this.flow.sendResponse(ResultCode.SUCCESS, 1000);
              return;
            }
            else if (this.flow.mUIMediatorRequest == 13) {
              this.flow.sendResponse(ResultCode.SUCCESS, 3011);
              return;
            }
            else {
              // For any mediator request other than 19 or 13, nothing is reported yet. Control
              // continues through the flow handler with message 19.
              this.flow.mFlowHandler.sendEmptyMessage(19);
              return;
            }
          } else {

            // The same map is reused in both URL branches. In the authentication-error branch it
            // stays empty, so that GET is sent with no Content-type header.
            HashMap<String, String> headers = new HashMap<>();

            // This is a null check only. An empty not-enabled URL still takes this branch and wins
            // over the authentication-error URL.
            if (this.flow.mNotEnabledURL != null) {

              // Unlike the subscription path, only null selects GET. An empty content type fails
              // the "json" test and becomes a text/xml POST.
              if (this.flow.mNotEnabledContentsType == null) {
                headers.put("Content-type", "text/plain; charset=UTF-8");
                WebViewDataBuilder builder = WebViewData.builder();
                builder.setMethodType(HttpMethod.GET);
                builder.setHeaders(headers);
                builder.setUrl(this.flow.makeNotEnabledUrl());
                this.flow.mWebViewData = builder.build();
              } else {
                if (this.flow.mNotEnabledContentsType.equals("json")) {
                  headers.put("Content-type", "application/json");
                } else {
                  headers.put("Content-type", "text/xml; charset=UTF-8");
                }

                String encodedData = this.flow.extractEncodedBody(this.flow.mNotEnabledUserData);
                OdsaLog.s("Extracted body : " + encodedData);

                WebViewDataBuilder builder = WebViewData.builder();
                builder.setMethodType(HttpMethod.POST);
                builder.setHeaders(headers);
                builder.setUrl(this.flow.mNotEnabledURL);
                builder.setBody(encodedData);
                this.flow.mWebViewData = builder.build();
              }
            }

            else if (!TextUtils.isEmpty(this.flow.mAuthenticationErrorURL)) {

              String url = this.flow.mAuthenticationErrorURL;

              if (!TextUtils.isEmpty(this.flow.mAuthenticationErrorUserData)) {
                // The user data is appended as a query string. For example, url "errPage" with
                // data "a=1" becomes "errPage?a=1"; empty data leaves the URL unchanged.
                url = url + "?" + this.flow.mAuthenticationErrorUserData;
              }

              WebViewDataBuilder builder = WebViewData.builder();
              builder.setMethodType(HttpMethod.GET);
              builder.setHeaders(headers);
              builder.setUrl(url);
              this.flow.mWebViewData = builder.build();
            }
            // FAIL 3010 is reported even when neither URL was present, in which case mWebViewData
            // keeps whatever value it already had.
            this.flow.sendResponse(ResultCode.FAIL, 3010);
            return;
          }
        } else {

          // Result 3 is not treated as a failure here. The flow handler continues with message 22
          // instead.
          if (this.flow.mParseResponseBodyResult == 3) {
            this.flow.mFlowHandler.sendEmptyMessage(22);
            return;
          }

          OdsaLog.d("CheckEligibility response is not OPERATION_RESULT_SUCCESS");
          // Marking eligibility as 2 means later reads of this field do not see a stale eligible
          // value after a bad reply.
          this.flow.mCompanionAppEligibility = 2;
          this.flow.sendResponse(ResultCode.FAIL, 4001);
          return;
        }
      } else {
        OdsaLog.d(
            new StringBuilder("CheckEligibility Request failed : ").append(response.code()).toString());
        // Unlike a parse failure, a non-2xx status leaves mCompanionAppEligibility unchanged.
        this.flow.errorHandle("CheckEligibility", request, this, response);
      }
    } catch(Exception ee) {
      OdsaLog.d(
              new StringBuilder("CheckEligibility Response is not correct : ").append(ee.getMessage()).toString());
      ee.printStackTrace();
      // The flow is marked not eligible before errorHandle, matching the parse-failure path.
      this.flow.mCompanionAppEligibility = 2;
      this.flow.errorHandle("CheckEligibility", request, this, response);
    }
  }
}
