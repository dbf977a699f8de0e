package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * Base of the Ericsson entitlement server's JSON requests. An authentication message (the EAP-AKA
 * token or the OAuth device authorization) is itself a request that goes first in a request list.
 */
public abstract class RequestBase {
    protected Integer messageId;

    public Integer getMessageId() {
        return messageId;
    }
}
