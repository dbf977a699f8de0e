/*
 * Ten subscription events; parseEvent turns an exact, case-sensitive constant name into its event,
 * throwing IllegalArgumentException for unknown names and NullPointerException for null.
 */
package com.google.android.gms.internal.wear_companion;

public enum SubscriptionEvent {
    AGREEMENT_COMPLETED,
    PLAN_SELECTION_COMPLETED,
    SERVICE_ACTIVATED,
    SERVICE_DEACTIVATED,
    CONFIG_CHANGED,
    SUBSCRIPTION_UNSUBSCRIBED,
    SUBSCRIPTION_EXPIRED,
    ELIGIBILITY_CHANGED,
    PROVISIONING_COMPLETED,
    READY_TO_DOWNLOAD_PROFILE;

    public static SubscriptionEvent parseEvent(String name) {
        return SubscriptionEvent.valueOf(SubscriptionEvent.class, name);
    }
}
