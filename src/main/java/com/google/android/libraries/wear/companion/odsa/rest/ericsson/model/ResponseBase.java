package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * Common part of the Ericsson entitlement server's JSON replies: the message id of the request
 * answered and the server's response code (1000 success).
 */
public abstract class ResponseBase {
    protected int messageId;
    protected int responseCode;

    public int getMessageId() {
        return messageId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{messageId=" + messageId + ", responseCode=" + responseCode + "}";
    }
}
