/*
 * Holds a service name and an optional terms-and-conditions flag, both fixed at construction.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/** A service that manageService asks for, optionally with its terms and conditions. */
public class ServiceItem {
    private final String serviceName;
    private final Boolean tcRequired;

    public ServiceItem(String serviceName) {
        this.serviceName = serviceName;
        // Null rather than false, so getTcRequired can tell an omitted terms flag from an explicit
        // false.
        this.tcRequired = null;
    }

    public ServiceItem(String serviceName, boolean tcRequired) {
        this.serviceName = serviceName;
        this.tcRequired = tcRequired;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Boolean getTcRequired() {
        return tcRequired;
    }
}
