/*
 * A plain holder of one service's entitlement, read only through getters; nothing here checks the
 * status or whether a URL goes with its flag.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * One service's entitlement: its status (1000 or 1047 entitled) and the carrier's web sheets for
 * it (pre-activation, management, terms and conditions).
 */
public class ServiceEntitlement {
    private String serviceName;
    private int entitlementStatus;
    /**
     * Each web sheet has a flag and a URL held apart, with flags defaulting to false and URLs to
     * null, so a true flag alone does not guarantee a URL.
     */
    private boolean webSheetPreActivation;
    private String websheetPreActivationUrl;
    private boolean managementWebsheet;
    private String managementWebsheetUrl;
    private String tcUrl;

    public String getServiceName() {
        return serviceName;
    }

    public int getEntitlementStatus() {
        return entitlementStatus;
    }

    public boolean isWebSheetPreActivation() {
        return webSheetPreActivation;
    }

    public String getWebsheetPreActivationUrl() {
        return websheetPreActivationUrl;
    }

    public boolean isManagementWebsheet() {
        return managementWebsheet;
    }

    public String getManagementWebsheetUrl() {
        return managementWebsheetUrl;
    }

    public String getTcUrl() {
        return tcUrl;
    }
}
