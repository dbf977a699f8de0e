package com.google.android.gms.internal.wear_companion;

/**
 * Starts an ODSA session (OdsaManager.requestFifth): the SIM operator and number type, the
 * entitlement server settings, the client and the companion's download request.
 */
public class InitRequest {
    private final OdsaRequestBuilder requestBuilder;
    private final OdsaRequest odsaRequest;
    private final ClientInfo clientInfo;
    private final OdsaDownloadRequest downloadRequest;

    public InitRequest(OdsaRequestBuilder requestBuilder, OdsaRequest odsaRequest, ClientInfo clientInfo,
            OdsaDownloadRequest downloadRequest) {
        this.requestBuilder = requestBuilder;
        this.odsaRequest = odsaRequest;
        this.clientInfo = clientInfo;
        this.downloadRequest = downloadRequest;
    }

    public OdsaRequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public OdsaRequest getOdsaRequest() {
        return odsaRequest;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public OdsaDownloadRequest getDownloadRequest() {
        return downloadRequest;
    }

    /** A session needs an entitlement server to talk to. */
    public boolean isValid() {
        EntitlementSpec entitlement = odsaRequest == null ? null : odsaRequest.getEntitlement();
        String serverUrl = entitlement == null ? null : entitlement.getServerUrl();
        return serverUrl != null && !serverUrl.isEmpty();
    }
}
