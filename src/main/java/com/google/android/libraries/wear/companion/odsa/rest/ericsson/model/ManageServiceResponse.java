package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/**
 * The server's reply to manageService (message 1233): 1000 when the service is active, 1500 while
 * it is being activated, with the session token of the carrier's web sheet when one must be shown.
 */
public class ManageServiceResponse extends ResponseBase {
    private String webSheetSessionToken;

    public boolean hasWebSheetSessionToken() {
        return webSheetSessionToken != null && !webSheetSessionToken.isEmpty();
    }

    public String getWebSheetSessionToken() {
        return webSheetSessionToken;
    }
}
