/*
 * Builds the request that subscribes, unsubscribes or changes the companion's subscription. make
 * fills a Builder, and build copies the Builder's operation type and eid into the request. isValid
 * must then pass before make returns the request. RequestBase.toQueryMap sends each non-null field
 * under its own name, so operation_type and eid are the query parameter names.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import java.util.List;

/**
 * The ManageSubscription request: subscribe (operation_type 0), unsubscribe (1) or change (2) the
 * companion's subscription.
 */
public class ManageSubscriptionRequest extends CompanionRequest {
    /**
     * Field names are read by reflection as the parameter names, so renaming a field changes what
     * the server receives.
     */
    private Integer operation_type;
    private String eid;

    private ManageSubscriptionRequest(Builder builder) {
        super(builder);
        this.operation_type = builder.operation_type;
        this.eid = builder.eid;
    }

    /** The request as the older flows build it; null parameters are not sent. */
    public static ManageSubscriptionRequest make(
            
            Integer operationType, Integer vers, String terminalId, String subscriptionId,
            String terminalIccid, String terminalImsi, String companionTerminalId, String eid,
            List<String> companionTerminalIccids, String companionTerminalModel,
            String companionTerminalSwVersion, String token) throws IllegalArgumentException {
        Builder builder = new Builder();
        builder.setOperationType(operationType);
        builder.setVers(vers);
        builder.setTerminalId(terminalId);
        builder.setSubscriptionId(subscriptionId);
        builder.setTerminalIccid(terminalIccid);
        builder.setTerminalImsi(terminalImsi);
        builder.setCompanionTerminalId(companionTerminalId);
        builder.setEid(eid);
        builder.setCompanionTerminalIccids(companionTerminalIccids);
        builder.setCompanionTerminalModel(companionTerminalModel);
        builder.setCompanionTerminalSwVersion(companionTerminalSwVersion);
        builder.setToken(token);
        ManageSubscriptionRequest request = builder.build();
        // Only the exception matters here. A null operationType throws IllegalArgumentException
        // before the caller gets the request, and the returned boolean is dropped.
        request.isValid();
        return request;
    }

    @Override
    public boolean isValid() throws IllegalArgumentException {
        // Runs before the inherited checks, so a missing operation_type is reported first.
        require(operation_type, "operation_type");
        return super.isValid();
    }

    /**
     * The setters return nothing, so calls cannot be chained. build copies the values the builder
     * holds at that moment.
     */
    public static final class Builder extends CompanionRequest.Builder {
        private Integer operation_type;
        private String eid;

        public void setOperationType(Integer operationType) {
            this.operation_type = operationType;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public ManageSubscriptionRequest build() {
            return new ManageSubscriptionRequest(this);
        }
    }
}
