/*
 * Adds push-registration parameters to the common companion request; they are copied from the
 * Builder after CompanionRequest copies the shared ones. make fills a builder, builds it, then
 * calls isValid, which throws IllegalArgumentException when vers, terminal_id or token is null.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.util.List;

/**
 * The CheckEligibility request: whether the subscriber may have a companion profile, with the push
 * registration (notification token, action and client) when there is one.
 */
public class CheckEligibilityRequest extends CompanionRequest {
    private String notif_token;
    private Integer notif_action;
    private String notif_client;

    private CheckEligibilityRequest(Builder builder) {
        super(builder);
        this.notif_token = builder.notif_token;
        this.notif_action = builder.notif_action;
        this.notif_client = builder.notif_client;
    }

    /** The request as the older flows build it; null parameters are not sent. */
    public static CheckEligibilityRequest make(
            
            Integer vers, String terminalId, String subscriptionId, String terminalIccid,
            String terminalImsi, String companionTerminalId, String companionTerminalModel,
            String companionTerminalSwVersion, String token, String notifToken) throws IllegalArgumentException {
        Builder builder = new Builder();
        builder.setVers(vers);
        builder.setTerminalId(terminalId);
        builder.setSubscriptionId(subscriptionId);
        builder.setTerminalIccid(terminalIccid);
        builder.setTerminalImsi(terminalImsi);
        builder.setCompanionTerminalId(companionTerminalId);
        builder.setCompanionTerminalModel(companionTerminalModel);
        builder.setCompanionTerminalSwVersion(companionTerminalSwVersion);
        // No companion ICCID list is set here, so companion_terminal_iccids stays null in requests
        // made by this factory.
        builder.setToken(token);
        // make takes no action or client arguments, so notif_action and notif_client stay null;
        // callers that need them must use the Builder.
        builder.setNotifToken(notifToken);
        CheckEligibilityRequest request = builder.build();
        // The boolean is dropped, because isValid reports a missing required parameter only by
        // throwing.
        request.isValid();
        return request;
    }

    public static final class Builder extends CompanionRequest.Builder {
        private String notif_token;
        private Integer notif_action;
        private String notif_client;

        public void setNotifToken(String notifToken) {
            this.notif_token = notifToken;
        }

        public void setNotifAction(Integer notifAction) {
            this.notif_action = notifAction;
        }

        public void setNotifClient(String notifClient) {
            this.notif_client = notifClient;
        }

        /**
         * Builds a new request from the builder's current values on each call.
         */
        public CheckEligibilityRequest build() {
            return new CheckEligibilityRequest(this);
        }
    }
}
