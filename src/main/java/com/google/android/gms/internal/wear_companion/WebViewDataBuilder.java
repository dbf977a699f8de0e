/*
 * Collects the five request fields in a mutable builder and turns them into a WebViewData. Each
 * setter stores its argument and returns this, so calls can be chained in any order. Unset fields
 * stay null.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Builder for {@link WebViewData}.
 */
public class WebViewDataBuilder {

     private HttpMethod methodType;

     private String body;

     private String url;

     private HashMap<String, String> headers;

     private HashSet<String> cookies;

    /**
     * The constructor is package-private, so code outside the package gets a builder only through
     * WebViewData.builder().
     */
    WebViewDataBuilder() {
    }

    public String toString() {
        return "WebViewData.WebViewDataBuilder(methodType=" + this.methodType + ", url=" + this.url + ", headers=" + this.headers + ", body=" + this.body + ", cookies=" + this.cookies + ")";
    }

    public WebViewDataBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public WebViewDataBuilder setCookies(HashSet<String> cookies) {
        this.cookies = cookies;
        return this;
    }

    public WebViewDataBuilder setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public WebViewDataBuilder setMethodType(HttpMethod methodType) {
        this.methodType = methodType;
        return this;
    }

    public WebViewDataBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * build() can be called more than once. Each call creates a new WebViewData from the current
     * values, but all of them share the same headers map and cookie set.
     */
    public WebViewData build() {
        return new WebViewData(this.methodType, this.url, this.headers, this.body, this.cookies);
    }
}
