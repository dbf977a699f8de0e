/*
 * The factory runs init with the fixed message id 1231, which also checks the accountId; the
 * request adds no fields of its own.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/** Asks which services the account is entitled to. */
public class ServiceEntitlementStatusRequest extends AccountRequest {

    public static ServiceEntitlementStatusRequest make(int authType, RequestBase auth, String accountId) {
        ServiceEntitlementStatusRequest request = new ServiceEntitlementStatusRequest();
        request.init(authType, auth, 1231, accountId);
        return request;
    }
}
