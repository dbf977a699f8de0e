package com.google.android.gms.internal.wear_companion;

/** What a change-subscription request asks the carrier to do with the companion's subscription. */
public enum SubscriptionAction {
    CHANGE_SUBSCRIPTION,
    UNSUBSCRIBE
}
