/*
 * Built only through the static factory, which first runs AccountRequest's init (a null accountId
 * throws IllegalArgumentException) and then sets the operation and push token.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/** Registers (or, with an empty token, removes) the app's push token for an account. */
public class ManagePushTokenRequest extends AccountRequest {
    private int operation;
    private String pushToken;

    /**
     * The caller chooses the messageId here, and a null auth is simply left out of toRequestList.
     */
    public static ManagePushTokenRequest make(
            int authType, RequestBase auth, int messageId, String accountId, int operation, String pushToken) {
        ManagePushTokenRequest request = new ManagePushTokenRequest();
        request.init(authType, auth, messageId, accountId);
        request.operation = operation;
        request.pushToken = pushToken;
        return request;
    }

    public int getOperation() {
        return operation;
    }

    public String getPushToken() {
        return pushToken;
    }
}
