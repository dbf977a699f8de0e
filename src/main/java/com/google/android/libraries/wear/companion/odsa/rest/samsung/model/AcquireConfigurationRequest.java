/*
 * Adds three push-registration parameters to the common companion request. The private constructor
 * copies them from the Builder after CompanionRequest takes the shared ones, so requests come only
 * from Builder.build() or make. make fills a builder, builds it, then calls isValid, which throws
 * IllegalArgumentException when vers, terminal_id or token is null.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.util.List;

/**
 * The AcquireConfiguration request: the companion's service configuration, with the push
 * registration (notification token, action and client) when the session asks for it.
 */
public class AcquireConfigurationRequest extends CompanionRequest {
    private String notif_token;
    private Integer notif_action;
    private String notif_client;

    private AcquireConfigurationRequest(Builder builder) {
        super(builder);
        this.notif_token = builder.notif_token;
        this.notif_action = builder.notif_action;
        this.notif_client = builder.notif_client;
    }

    /** The request as the older flows build it; null parameters are not sent. */
    public static AcquireConfigurationRequest make(
            
            Integer vers, String terminalId, String subscriptionId, String terminalIccid,
            String terminalImsi, String companionTerminalId, String companionTerminalModel,
            String companionTerminalSwVersion, List<String> companionTerminalIccids, String token,
            String notifToken, Integer notifAction, String notifClient) throws IllegalArgumentException {
        Builder builder = new Builder();
        builder.setVers(vers);
        builder.setTerminalId(terminalId);
        builder.setSubscriptionId(subscriptionId);
        builder.setTerminalIccid(terminalIccid);
        builder.setTerminalImsi(terminalImsi);
        builder.setCompanionTerminalId(companionTerminalId);
        builder.setCompanionTerminalModel(companionTerminalModel);
        builder.setCompanionTerminalSwVersion(companionTerminalSwVersion);
        // Unlike CheckEligibilityRequest's make, this factory passes the companion ICCID list.
        builder.setCompanionTerminalIccids(companionTerminalIccids);
        builder.setToken(token);
        // All three push values are set even when null, and a null stays null in the built
        // request.
        builder.setNotifToken(notifToken);
        builder.setNotifAction(notifAction);
        builder.setNotifClient(notifClient);
        AcquireConfigurationRequest request = builder.build();
        // Validation runs after building. Its true result is ignored, so a missing required
        // parameter shows up only as the thrown IllegalArgumentException.
        request.isValid();
        return request;
    }

    /**
     * Each setter only stores its value and returns void, so calls cannot be chained and nothing
     * is checked until isValid.
     */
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
         * Each call makes a new request from the builder's current values, so one builder can
         * build several requests.
         */
        public AcquireConfigurationRequest build() {
            return new AcquireConfigurationRequest(this);
        }
    }
}
