/*
 * Response assembled through its Builder: callers set the web view data, the activation status
 * list and the polling interval, plus the fields that PushTokenResponse.Builder holds, and build()
 * passes the builder to the constructor, which copies each reference.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

/**
 * The answer to CHECK_ONE_NUMBER_REQUEST: the companion profiles' activation statuses and when to
 * ask again.
 */
public class CheckOneNumberResponse extends PushTokenResponse {
    private final WebViewData webViewData;
    private final List<ProfileActivationData> activationStatusDataList;
    private final int pollingInterval;

    CheckOneNumberResponse(Builder builder) {
        super(builder);
        this.webViewData = builder.webViewData;
        // Holds the very list given to setActivationStatusDataList, not a copy, so later changes
        // the caller makes to that list show through the getter; it is null if never set.
        this.activationStatusDataList = builder.activationStatusDataList;
        this.pollingInterval = builder.pollingInterval;
    }

    public static Builder builder() {
        return new Builder();
    }

    public WebViewData getWebViewData() {
        return webViewData;
    }

    public List<ProfileActivationData> getActivationStatusDataList() {
        return activationStatusDataList;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public static final class Builder extends PushTokenResponse.Builder<Builder> {
        WebViewData webViewData;
        List<ProfileActivationData> activationStatusDataList;
        /**
         * Stays 0 when setPollingInterval is not called, just as unset web view data stays null.
         */
        int pollingInterval;

        public Builder setWebViewData(WebViewData webViewData) {
            this.webViewData = webViewData;
            return this;
        }

        public Builder setActivationStatusDataList(List<ProfileActivationData> activationStatusDataList) {
            this.activationStatusDataList = activationStatusDataList;
            return this;
        }

        public Builder setPollingInterval(int pollingInterval) {
            this.pollingInterval = pollingInterval;
            return this;
        }

        @Override
        public CheckOneNumberResponse build() {
            return new CheckOneNumberResponse(this);
        }
    }
}
