/*
 * Extends PushTokenResponse with web view data, download info and a provisioning flag, each copied
 * once from a Builder into a final field. The call order is builder(), then the inherited and own
 * setters, then build().
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to START_SUBSCRIPTION_REQUEST: the carrier's web page or the profile's download info. */
public class StartSubscriptionResponse extends PushTokenResponse {
    private final WebViewData webViewData;
    private final DownloadInfo downloadInfo;
    private final boolean provisioningRequired;

    /**
     * The superclass constructor takes the builder's inherited fields, and this class then copies
     * its own three. Setting builder fields after build() leaves an already built response
     * unchanged.
     */
    StartSubscriptionResponse(Builder builder) {
        super(builder);
        this.webViewData = builder.webViewData;
        this.downloadInfo = builder.downloadInfo;
        this.provisioningRequired = builder.provisioningRequired;
    }

    public static Builder builder() {
        return new Builder();
    }

    public WebViewData getWebViewData() {
        return webViewData;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public boolean isProvisioningRequired() {
        return provisioningRequired;
    }

    /**
     * Passing itself as the type argument lets inherited setters return this Builder, so chains
     * such as setResult(...).setWebViewData(...) still compile.
     */
    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        WebViewData webViewData;
        DownloadInfo downloadInfo;
        /**
         * Stays false unless setProvisioningRequired is called. webViewData and downloadInfo
         * default to null.
         */
        boolean provisioningRequired;

        public Builder setWebViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }

        public Builder setDownloadInfo(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            return this;
        }

        public Builder setProvisioningRequired(boolean provisioningRequired) {
            this.provisioningRequired = provisioningRequired;
            return this;
        }

        @Override
        public StartSubscriptionResponse build() {
            return new StartSubscriptionResponse(this);
        }
    }
}
