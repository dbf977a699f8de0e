package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A request about one account; make() builds the list the server takes: the authentication
 * message of the current auth type first, when there is one, then the request itself.
 */
public abstract class AccountRequest extends RequestBase {
    protected String accountId;

    static List<RequestBase> withAuth(RequestBase auth, AccountRequest request) {
        if (request.accountId == null) {
            throw new IllegalArgumentException("accountId is null");
        }
        List<RequestBase> list = new ArrayList<>();
        if (auth != null) {
            list.add(auth);
        }
        list.add(request);
        return list;
    }

    public String getAccountId() {
        return accountId;
    }
}
