/*
 * Carries the notification switch and each service's entitlement; they stay false and null until
 * filled, so callers must allow for a null list.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.List;

/** The server's reply to serviceEntitlementStatus (message 1231). */
public class ServiceEntitlementStatusResponse extends ResponseBase {
    private boolean enableNotifications;
    private List<ServiceEntitlement> serviceEntitlements;

    public boolean isEnableNotifications() {
        return enableNotifications;
    }

    public List<ServiceEntitlement> getServiceEntitlements() {
        return serviceEntitlements;
    }
}
