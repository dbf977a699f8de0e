package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A request about one account, with the authentication of the current auth type (null when there
 * is none). The server takes a list: the authentication message first, then the request.
 */
public abstract class AccountRequest extends RequestBase {
    protected transient int authType;
    protected transient RequestBase auth;
    protected String accountId;

    void init(int authType, RequestBase auth, int messageId, String accountId) {
        if (accountId == null) {
            throw new IllegalArgumentException("accountId is null");
        }
        this.authType = authType;
        this.auth = auth;
        this.messageId = messageId;
        this.accountId = accountId;
    }

    /** The body sent to the server. */
    public List<RequestBase> toRequestList() {
        List<RequestBase> list = new ArrayList<>();
        if (auth != null) {
            list.add(auth);
        }
        list.add(this);
        return list;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAccountId() {
        return accountId;
    }
}
