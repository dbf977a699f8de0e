/*
 * OkHttp interceptor that reads each response body without consuming it. When the body is JSON
 * whose code is "403" or "306", it logs the user out and sends an action.LOGOUT local broadcast.
 * The response is always handed back unchanged, so callers still receive that body.
 */
package app.sleep.network;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.android.common.utils.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import session.UserSession;

import api.ApiResponse;

public class TokenExpiryInterceptor implements Interceptor {
    // Reads a copy of the buffered body so the response stays readable downstream.
    private static String readResponseBody(ResponseBody responseBody) {
        BufferedSource source = responseBody.source();
        Charset UTF8 = Charset.forName("UTF-8");
        try {
            // Buffers the whole body; if this fails, reading goes on with whatever is already
            // buffered.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // A charset in the content type replaces the UTF-8 default; an unsupported one
                // leaves UTF-8 in place.
                Charset detected = contentType.charset(UTF8);
                UTF8 = detected;
            } catch (UnsupportedCharsetException e2) {
                e2.printStackTrace();
            }
        }
        String body = buffer.clone().readString(UTF8);
        return body;
    }

    public static boolean isJsonString(String src) {
        if (!TextUtils.isEmpty(src)) {
            String trim = src.trim();
            // This is only a shape check: "  {\"a\":1} " trims to a brace pair and passes, "[1]"
            // passes, "{1]" and "ok" fail, and null or empty fails earlier.
            if ((!trim.startsWith("{") || !trim.endsWith("}")) && (!trim.startsWith("[") || !trim.endsWith("]"))) {
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean isTokenExpired(String body) {
        boolean isJson = isJsonString(body);
        Logger.info("TokenInterceptor", "is token expired,  response =  %s, is json type = %s", body, isJson);
        if (!isJson) {
            return false;
        }
        Gson gson = new Gson();
        try {
            ApiResponse json = gson.fromJson(body, ApiResponse.class);
            Logger.info("TokenInterceptor", "isTokenExpired, json = %s", json);
            // Only the codes "403" and "306" count as expired; a parse error or a null result
            // counts as not expired.
            if (json != null && ("403".equals(json.getCode()) || "306".equals(json.getCode()))) {
                return true;
            }
            return false;
        } catch (JsonSyntaxException e) {
            Logger.error("TokenInterceptor", "fromJson error!", e);
            return false;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The body is checked after the server answers; logout runs on the thread executing the
        // call, before the response reaches Retrofit.
        Response response = chain.proceed(request);
        String bodyString = readResponseBody(response.body());
        if (isTokenExpired(bodyString)) {
            Logger.debug("TokenInterceptor", "send broadcast <action.LOGOUT> ");
            UserSession.logout();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(CommonUtils.getApplication()).sendBroadcast(new Intent("action.LOGOUT"));
        }
        return response;
    }
}
