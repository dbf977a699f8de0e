/*
 * Adds the operation, the older companion ICCID list and the service kind to the common companion
 * request. make fills a builder with every argument, builds it and validates it. The overriding
 * isValid checks operation_type before the shared vers, terminal_id and token, and any missing one
 * raises IllegalArgumentException.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.util.List;

/**
 * The ManageService request: an operation (operation_type) on the companion's service, shared or
 * its own number (companion_device_service). Up to 1.11 the companion's ICCIDs go as
 * companion_terminal_iccid.
 */
public class ManageServiceRequest extends CompanionRequest {
    private Integer operation_type;
    /**
     * Holds the companion ICCIDs under the singular name. The plural list is the inherited
     * companion_terminal_iccids, and make accepts the two separately.
     */
    @VersionedField(version = "1.11")
    private List<String> companion_terminal_iccid;
    private String companion_device_service;

    private ManageServiceRequest(Builder builder) {
        super(builder);
        this.operation_type = builder.operation_type;
        this.companion_terminal_iccid = builder.companion_terminal_iccid;
        this.companion_device_service = builder.companion_device_service;
    }

    /** The request as the older flows build it; null parameters are not sent. */
    public static ManageServiceRequest make(
            
            Integer vers, Integer operationType, String terminalId, String subscriptionId,
            String terminalIccid, String terminalImsi, String companionTerminalId,
            List<String> companionTerminalIccid, List<String> companionTerminalIccids,
            String companionDeviceService, String companionTerminalModel,
            String companionTerminalSwVersion, String token) throws IllegalArgumentException {
        Builder builder = new Builder();
        builder.setVers(vers);
        builder.setOperationType(operationType);
        builder.setTerminalId(terminalId);
        builder.setSubscriptionId(subscriptionId);
        builder.setTerminalIccid(terminalIccid);
        builder.setTerminalImsi(terminalImsi);
        builder.setCompanionTerminalId(companionTerminalId);
        // make stores both ICCID lists as given, and nothing here requires one to be null when the
        // other is set.
        builder.setCompanionTerminalIccid(companionTerminalIccid);
        builder.setCompanionTerminalIccids(companionTerminalIccids);
        builder.setCompanionDeviceService(companionDeviceService);
        builder.setCompanionTerminalModel(companionTerminalModel);
        builder.setCompanionTerminalSwVersion(companionTerminalSwVersion);
        builder.setToken(token);
        ManageServiceRequest request = builder.build();
        // The boolean result is not used; a missing parameter stops make by throwing.
        request.isValid();
        return request;
    }

    @Override
    public boolean isValid() throws IllegalArgumentException {
        // operation_type is checked first, so a request missing it fails before the shared checks
        // run.
        require(operation_type, "operation_type");
        // Calling the parent keeps vers, terminal_id and token required for this request as well.
        return super.isValid();
    }

    public static final class Builder extends CompanionRequest.Builder {
        private Integer operation_type;
        private List<String> companion_terminal_iccid;
        private String companion_device_service;

        public void setOperationType(Integer operationType) {
            this.operation_type = operationType;
        }

        public void setCompanionTerminalIccid(List<String> companionTerminalIccid) {
            this.companion_terminal_iccid = companionTerminalIccid;
        }

        public void setCompanionDeviceService(String companionDeviceService) {
            this.companion_device_service = companionDeviceService;
        }

        /**
         * Each call makes a new request from the builder's current values.
         */
        public ManageServiceRequest build() {
            return new ManageServiceRequest(this);
        }
    }
}
