/*
 * Response assembled through its Builder: setWebViewData and the inherited PushTokenResponse
 * setters fill the builder, and build() hands it to the constructor, which copies each field once.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to CHECK_ELIGIBLE_ONLY_REQUEST. */
public class CheckEligibleOnlyResponse extends PushTokenResponse {
    private final WebViewData webViewData;

    CheckEligibleOnlyResponse(Builder builder) {
        super(builder);
        this.webViewData = builder.webViewData;
    }

    public static Builder builder() {
        return new Builder();
    }

    public WebViewData getWebViewData() {
        return webViewData;
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        /**
         * Stays null when setWebViewData is not called, and getWebViewData then returns null.
         */
        WebViewData webViewData;

        public Builder setWebViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }

        @Override
        public CheckEligibleOnlyResponse build() {
            return new CheckEligibleOnlyResponse(this);
        }
    }
}
