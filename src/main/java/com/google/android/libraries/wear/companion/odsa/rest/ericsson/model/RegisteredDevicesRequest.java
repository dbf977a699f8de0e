package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.List;

/** Asks which of the given devices (by EID) the account has registered, with their services. */
public class RegisteredDevicesRequest extends AccountRequest {
    private List<String> eids;

    public static RegisteredDevicesRequest make(int authType, RequestBase auth, String accountId, List<String> eids) {
        RegisteredDevicesRequest request = new RegisteredDevicesRequest();
        request.init(authType, auth, 1232, accountId);
        request.eids = eids;
        return request;
    }

    public List<String> getEids() {
        return eids;
    }
}
