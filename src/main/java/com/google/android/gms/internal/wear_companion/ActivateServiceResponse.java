/*
 * An activation response that adds the download type, web view data and activation data to what
 * PushTokenResponse carries. The fields are set on a Builder and copied once into a response whose
 * fields are final.
 */
package com.google.android.gms.internal.wear_companion;

/** The answer to ACTIVATE_SERVICE_REQUEST: the companion profile's activation status. */
public class ActivateServiceResponse extends PushTokenResponse {
    private final ChannelType downloadType;
    private final WebViewData webViewData;
    private final ProfileActivationData activationData;

    /**
     * super(builder) fills the parent's fields from the same builder first. The response then
     * keeps the references the builder held at that moment.
     */
    ActivateServiceResponse(Builder builder) {
        super(builder);
        this.downloadType = builder.downloadType;
        this.webViewData = builder.webViewData;
        this.activationData = builder.activationData;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ChannelType getDownloadType() {
        return downloadType;
    }

    public WebViewData getWebViewData() {
        return webViewData;
    }

    public ProfileActivationData getActivationData() {
        return activationData;
    }

    /**
     * The self type lets inherited setters return this Builder, so they chain into the setters
     * below.
     */
    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        /**
         * A field that is never set stays null, and its getter then returns null.
         */
        ChannelType downloadType;
        WebViewData webViewData;
        ProfileActivationData activationData;

        public Builder setDownloadType(ChannelType downloadType) {
            this.downloadType = downloadType;
            return this;
        }

        public Builder setWebViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }

        public Builder setActivationData(ProfileActivationData activationData) {
            this.activationData = activationData;
            return this;
        }

        @Override
        public ActivateServiceResponse build() {
            // Each call makes a new response from the builder's current fields.
            return new ActivateServiceResponse(this);
        }
    }
}
