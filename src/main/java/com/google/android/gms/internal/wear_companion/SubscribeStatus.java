/*
 * Four subscribe statuses; parseSubscribeStatus accepts only exact constant names and throws
 * IllegalArgumentException for anything else.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * Represents subscribe status
 * */
public enum SubscribeStatus {
    NEED_TO_SUBSCRIBE,
    ALREADY_SUBSCRIBED,
    NO_DATA,

    NO_REUSE;

    public static SubscribeStatus parseSubscribeStatus(String name) {
        return SubscribeStatus.valueOf(SubscribeStatus.class, name);
    }
}
