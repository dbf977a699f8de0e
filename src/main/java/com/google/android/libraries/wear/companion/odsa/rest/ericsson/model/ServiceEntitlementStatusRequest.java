package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.List;

/** Asks which services the account is entitled to. */
public class ServiceEntitlementStatusRequest extends AccountRequest {

    public static List<RequestBase> make(int authType, RequestBase auth, String accountId) {
        ServiceEntitlementStatusRequest request = new ServiceEntitlementStatusRequest();
        request.messageId = 1231;
        request.accountId = accountId;
        return withAuth(auth, request);
    }
}
