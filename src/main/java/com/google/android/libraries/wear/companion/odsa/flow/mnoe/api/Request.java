package com.google.android.libraries.wear.companion.odsa.flow.mnoe.api;

import com.google.gson.Gson;

import java.util.List;

/**
 * A request to the carrier's entitlement service app (EPS) on the phone: the operation and the
 * companion it is about, sent as JSON over the service's binder.
 */
public class Request {
    private final String operation;
    private final String companionTerminalId;
    private final String companionTerminalModel;
    private final String companionTerminalSwVersion;
    private final List<String> companionTerminalIccids;

    public Request(String operation, String companionTerminalId, String companionTerminalModel,
            String companionTerminalSwVersion, List<String> companionTerminalIccids) {
        this.operation = operation;
        this.companionTerminalId = companionTerminalId;
        this.companionTerminalModel = companionTerminalModel;
        this.companionTerminalSwVersion = companionTerminalSwVersion;
        this.companionTerminalIccids = companionTerminalIccids;
    }

    public String getOperation() {
        return operation;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
