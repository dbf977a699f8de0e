/*
 * Holds the parameters shared by the companion requests, copied once from an abstract Builder
 * whose subclasses add their own parameters and build the concrete request. The package-private
 * constructor takes every field from the builder, so a subclass constructor calls super(builder)
 * before copying its own values. isValid checks only vers, terminal_id and token; subclasses
 * override it to add their own checks and then call this one.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.util.List;

/**
 * The parameters every companion request of the entitlement server carries: the protocol version,
 * the phone's terminal and SIM, the companion device and the entitlement token. vers, terminal_id
 * and token are required.
 */
public abstract class CompanionRequest extends RequestBase {
    private Integer vers;
    private String terminal_id;
    private String subscription_id;
    private String terminal_iccid;
    private String terminal_imsi;
    private String companion_terminal_id;
    /**
     * companion_terminal_vendor and companion_custom_name have setters, but the make factories of
     * AcquireConfigurationRequest, CheckEligibilityRequest and ManageServiceRequest never set
     * them, so they stay null unless a caller sets them on a Builder.
     */
    private String companion_terminal_vendor;
    private String companion_terminal_model;
    private String companion_terminal_sw_version;
    private String companion_custom_name;
    private List<String> companion_terminal_iccids;
    private String token;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    CompanionRequest(Builder builder) {
        this.vers = builder.vers;
        this.terminal_id = builder.terminal_id;
        this.subscription_id = builder.subscription_id;
        this.terminal_iccid = builder.terminal_iccid;
        this.terminal_imsi = builder.terminal_imsi;
        this.companion_terminal_id = builder.companion_terminal_id;
        this.companion_terminal_vendor = builder.companion_terminal_vendor;
        this.companion_terminal_model = builder.companion_terminal_model;
        this.companion_terminal_sw_version = builder.companion_terminal_sw_version;
        this.companion_custom_name = builder.companion_custom_name;
        // The list is assigned by reference, so later changes to the caller's list show in the
        // request.
        this.companion_terminal_iccids = builder.companion_terminal_iccids;
        this.token = builder.token;
    }

    /** Throws IllegalArgumentException when a parameter the server requires is missing. */
    public boolean isValid() throws IllegalArgumentException {
        // The checks run in this order, so a request missing both vers and token fails on vers.
        require(vers, "vers");
        require(terminal_id, "terminal_id");
        require(token, "token");
        // Returns true only when no check threw; callers rely on the exception, not on the result.
        return true;
    }

    /**
     * Setters return void and only store values; nothing is checked until isValid runs on the
     * built request.
     */
    public abstract static class Builder {
        private Integer vers;
        private String terminal_id;
        private String subscription_id;
        private String terminal_iccid;
        private String terminal_imsi;
        private String companion_terminal_id;
        private String companion_terminal_vendor;
        private String companion_terminal_model;
        private String companion_terminal_sw_version;
        private String companion_custom_name;
        private List<String> companion_terminal_iccids;
        private String token;

        public void setVers(Integer vers) {
            this.vers = vers;
        }

        public void setTerminalId(String terminalId) {
            this.terminal_id = terminalId;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscription_id = subscriptionId;
        }

        public void setTerminalIccid(String terminalIccid) {
            this.terminal_iccid = terminalIccid;
        }

        public void setTerminalImsi(String terminalImsi) {
            this.terminal_imsi = terminalImsi;
        }

        public void setCompanionTerminalId(String companionTerminalId) {
            this.companion_terminal_id = companionTerminalId;
        }

        public void setCompanionTerminalVendor(String companionTerminalVendor) {
            this.companion_terminal_vendor = companionTerminalVendor;
        }

        public void setCompanionTerminalModel(String companionTerminalModel) {
            this.companion_terminal_model = companionTerminalModel;
        }

        public void setCompanionTerminalSwVersion(String companionTerminalSwVersion) {
            this.companion_terminal_sw_version = companionTerminalSwVersion;
        }

        public void setCompanionCustomName(String companionCustomName) {
            this.companion_custom_name = companionCustomName;
        }

        public void setCompanionTerminalIccids(List<String> companionTerminalIccids) {
            this.companion_terminal_iccids = companionTerminalIccids;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
