/*
 * Retrofit callback for a check-eligibility call that turns the outcome into state on the shared
 * FlowSamsung. Each path first records an ErrorInfo tagged "CheckEligibility" in
 * flowSamsung.mEsErrorCode. It then does one of three things: sends a final result with
 * sendResponse, posts a further message to mFlowHandler, or passes the call, this callback and the
 * response to errorHandle. When parsing reports success, the flow's eligibility value and pending
 * UI request decide between finishing, continuing the flow, or preparing web-view data for a
 * not-enabled page before failing.
 */
package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_13;

import android.annotation.SuppressLint;

import com.google.android.gms.internal.wear_companion.ErrorInfo;
import com.google.android.gms.internal.wear_companion.HttpMethod;
import retrofit2.Callback;
import com.google.android.gms.internal.wear_companion.ResultCode;
import retrofit2.Call;
import retrofit2.Response;
import com.google.android.gms.internal.wear_companion.WebViewData;
import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.HashMap;

final class CheckEligibilityCallback implements Callback {
  /**
   * Flow whose fields this callback reads and writes; every outcome is reported back through it.
   */
  final FlowSamsung flowSamsung;

  CheckEligibilityCallback(FlowSamsung flowSamsung) {
    this.flowSamsung = flowSamsung;
  }

  @Override
  public final void onFailure(final Call request, final Throwable t) {
    // On a transport failure the ErrorInfo carries only the throwable's message and no HTTP code,
    // and the flow gets FAIL with 4001.
    OdsaLog.d("ES connection failed : " + t.getMessage());
    flowSamsung.mEsErrorCode = new ErrorInfo();
    flowSamsung.mEsErrorCode.setOperation("CheckEligibility");
    flowSamsung.mEsErrorCode.setMessage(t.getMessage());
    flowSamsung.sendResponse(ResultCode.FAIL, 4001);
  }

  @Override
  @SuppressLint("MissingPermission")
  public final void onResponse(final Call request, final Response resp) {
    flowSamsung.mEsErrorCode = new ErrorInfo();
    flowSamsung.mEsErrorCode.setOperation("CheckEligibility");
    // The HTTP status is stored before parsing, so errorHandle and the failure responses see it
    // even when parsing throws.
    flowSamsung.mEsErrorCode.setCode(String.valueOf(resp.code()));

    try {
      if (resp.isSuccessful()) {
        int operationResult = flowSamsung.parseResponseBody(resp);
        if (operationResult == 1) {
          // send response
          OdsaLog.d("CheckEligibility response : OPERATION_RESULT_SUCCESS");
          if (flowSamsung.mCompanionAppEligibility == 1) {
            // With eligibility 1, the pending UI request decides the outcome: 19 ends with SUCCESS
            // 1000, 13 ends with SUCCESS 3011, and any other request continues by posting message
            // 19 to the handler.
            if (flowSamsung.mUIMediatorRequest == 19) {
              flowSamsung.sendResponse(ResultCode.SUCCESS, 1000);
            } else if (flowSamsung.mUIMediatorRequest == 13) {
              flowSamsung.sendResponse(ResultCode.SUCCESS, 3011);
            } else {
              flowSamsung.mFlowHandler.sendEmptyMessage(19);
            }
          } else {
            final HashMap<String, String> headers = new HashMap<String, String>();
            // Web-view data is built only when a not-enabled URL exists; otherwise FAIL 3010 is
            // sent and mWebViewData keeps its earlier value.
            if (flowSamsung.mNotEnabledURL != null) {
              // With no content type, the page is a GET to makeNotEnabledUrl() with a plain-text
              // header. Any content type gives a POST to the raw URL with the extracted user data
              // as the body: "json" sets a JSON header, and anything else sets XML.
              if (flowSamsung.mNotEnabledContentsType == null) {
                headers.put("Content-type", "text/plain; charset=UTF-8");
                WebViewData.Builder webViewDataBuilder = WebViewData.builder();
                webViewDataBuilder.setMethodType(HttpMethod.GET);
                webViewDataBuilder.setHeaders(headers);
                webViewDataBuilder.setUrl(flowSamsung.makeNotEnabledUrl());
                flowSamsung.mWebViewData = webViewDataBuilder.build();
              } else {
                if (flowSamsung.mNotEnabledContentsType.equals("json")) {
                  headers.put("Content-type", "application/json");
                } else {
                  headers.put("Content-type", "text/xml; charset=UTF-8");
                }
                final String body = flowSamsung.extractEncodedBody(flowSamsung.mNotEnabledUserData);
                OdsaLog.s("Extracted body : " + body);
                WebViewData.Builder webViewDataBuilder = WebViewData.builder();
                webViewDataBuilder.setMethodType(HttpMethod.POST);
                webViewDataBuilder.setHeaders(headers);
                webViewDataBuilder.setUrl(flowSamsung.mNotEnabledURL);
                webViewDataBuilder.setBody(body);
                flowSamsung.mWebViewData = webViewDataBuilder.build();
              }
            }
            flowSamsung.sendResponse(ResultCode.FAIL, 3010);
          }
        } else if (flowSamsung.mParseResponseBodyResult == 3) {
          flowSamsung.mFlowHandler.sendEmptyMessage(22);
        } else {
          OdsaLog.d("CheckEligibility response is not OPERATION_RESULT_SUCCESS");
          flowSamsung.mCompanionAppEligibility = 2;
          // send response
          flowSamsung.sendResponse(ResultCode.FAIL, 4001);
        }
      } else {
        OdsaLog.d("CheckEligibility Request failed : " + resp.code());
        flowSamsung.errorHandle("CheckEligibility", request, this, resp);
      }
    } catch (final Exception e) {
      // Any exception in this block, from parsing or from building web-view data, sets eligibility
      // to 2 and falls back to errorHandle with the same call and callback.
      OdsaLog.d("CheckEligibility Response is not correct : " + e.getMessage());
      e.printStackTrace();
      flowSamsung.mCompanionAppEligibility = 2;
      flowSamsung.errorHandle("CheckEligibility", request, this, resp);
    }
  }
}
