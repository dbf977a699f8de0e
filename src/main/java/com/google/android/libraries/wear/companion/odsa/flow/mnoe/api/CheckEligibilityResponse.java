package com.google.android.libraries.wear.companion.odsa.flow.mnoe.api;

/**
 * The EPS app's answer to CheckEligibility: whether the companion may have the carrier's service,
 * and otherwise the carrier's page that says why (URL, its data and content type).
 */
public class CheckEligibilityResponse {
    private boolean eligible;
    private String notEnabledUrl;
    private String notEnabledUserData;
    private String notEnabledContentsType;

    public boolean isEligible() {
        return eligible;
    }

    public String getNotEnabledUrl() {
        return notEnabledUrl;
    }

    public String getNotEnabledUserData() {
        return notEnabledUserData;
    }

    public String getNotEnabledContentsType() {
        return notEnabledContentsType;
    }
}
