/*
 * Carries the method, URL, headers, body and cookies of one web view request as a value object.
 * Instances come from builder(), whose Builder subclass of WebViewDataBuilder calls the
 * package-private constructor. The fields have no setters, but the map and set are kept as passed,
 * not copied. Later changes to them by the caller therefore show in the getters, equals and
 * hashCode. Equality and hashing cover all five fields, and canEqual keeps equality symmetric when
 * subclasses are involved.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the <code>methodType</code>, <code>url</code>, <code>headers</code>,
 * <code>body</code> and <code>cookies</code> of a web view request.
 */
public class WebViewData {

    private HttpMethod methodType;

    private String body;

    private String url;

    private HashMap<String, String> headers;

    private HashSet<String> cookies;

    /**
     * The parameter order (method, url, headers, body, cookies) differs from the field order.
     * WebViewDataBuilder.build() passes values in this parameter order.
     */
    WebViewData(HttpMethod methodType, String url, HashMap<String, String> headers, String body,
            HashSet<String> cookies) {
        this.methodType = methodType;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.cookies = cookies;
    }

    /**
     * Returns a new builder on each call with every field null. build() with no setters called
     * yields an all-null WebViewData.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** The builder as the flows name it. */
    public static final class Builder extends WebViewDataBuilder {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WebViewData)) {
            return false;
        }
        WebViewData other = (WebViewData) o;
        // This asks the other object whether it accepts this one. A subclass that overrides
        // canEqual to reject plain WebViewData is then unequal in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        HttpMethod thisMethodType = getMethodType();
        HttpMethod otherMethodType = other.getMethodType();
        // This null-safe check treats two nulls as equal and a null against a non-null as unequal.
        // The same pattern repeats for each field below.
        if (thisMethodType == null ? otherMethodType != null : !thisMethodType.equals(otherMethodType)) {
            return false;
        }
        String thisUrl = getUrl();
        String otherUrl = other.getUrl();
        if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) {
            return false;
        }
        HashMap<String, String> thisHeaders = getHeaders();
        HashMap<String, String> otherHeaders = other.getHeaders();
        // HashMap and HashSet equality compare contents regardless of insertion order. The same
        // headers added in a different order still match.
        if (thisHeaders == null ? otherHeaders != null : !thisHeaders.equals(otherHeaders)) {
            return false;
        }
        String thisBody = getBody();
        String otherBody = other.getBody();
        if (thisBody == null ? otherBody != null : !thisBody.equals(otherBody)) {
            return false;
        }
        HashSet<String> thisCookies = getCookies();
        HashSet<String> otherCookies = other.getCookies();
        if (thisCookies == null ? otherCookies != null : !thisCookies.equals(otherCookies)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in the same order as equals: multiply by 59, then add the
        // field's hash, with 43 for null. For an all-null instance:
        // 1→102→6061→357642→21100921→1244954382, which stays within int range.
        int result = 1;
        HttpMethod methodType = getMethodType();
        result = result * 59 + (methodType == null ? 43 : methodType.hashCode());
        String url = getUrl();
        result = result * 59 + (url == null ? 43 : url.hashCode());
        HashMap<String, String> headers = getHeaders();
        result = result * 59 + (headers == null ? 43 : headers.hashCode());
        String body = getBody();
        result = result * 59 + (body == null ? 43 : body.hashCode());
        HashSet<String> cookies = getCookies();
        result = result * 59 + (cookies == null ? 43 : cookies.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names. The full body and
        // cookie set are printed as they are.
        return "WebViewData(mMethodType=" + getMethodType() + ", mUrl=" + getUrl() + ", mHeaders=" + getHeaders()
                + ", mBody=" + getBody() + ", mCookies=" + getCookies() + ")";
    }

    public HttpMethod getMethodType() {
        return methodType;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HashSet<String> getCookies() {
        return cookies;
    }

    /**
     * Subclasses override this to refuse equality with objects that are not their own type. equals
     * calls it on the other object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WebViewData;
    }
}
