package com.google.android.libraries.wear.companion.odsa.flow.mnoe.api;

/**
 * The EPS app's answer to ManageSubscription: 1 when the user must go through the carrier's
 * subscription page (URL, data, content type), 2 with the profile to download.
 */
public class ManageSubscriptionResponse {
    private int subscriptionResult;
    private String subscriptionServiceUrl;
    private String subscriptionServiceUserData;
    private String subscriptionServiceContentsType;
    private String profileIccid;
    private String profileSmdpAddress;
    private String profileActivationCode;

    public int getSubscriptionResult() {
        return subscriptionResult;
    }

    public String getSubscriptionServiceUrl() {
        return subscriptionServiceUrl;
    }

    public String getSubscriptionServiceUserData() {
        return subscriptionServiceUserData;
    }

    public String getSubscriptionServiceContentsType() {
        return subscriptionServiceContentsType;
    }

    public String getProfileIccid() {
        return profileIccid;
    }

    public String getProfileSmdpAddress() {
        return profileSmdpAddress;
    }

    public String getProfileActivationCode() {
        return profileActivationCode;
    }
}
