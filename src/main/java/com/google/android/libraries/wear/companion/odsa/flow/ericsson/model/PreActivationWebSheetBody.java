package com.google.android.libraries.wear.companion.odsa.flow.ericsson.model;

import java.util.List;

/**
 * The JSON body posted to the carrier's pre-activation or management web sheet: the session token
 * and the device the sheet is for.
 */
public class PreActivationWebSheetBody {
    private final String sessionToken;
    private final String eid;
    private final String deviceModel;
    private final String primaryIccid;
    private final List<String> secondaryIccids;
    private final String locale;

    public PreActivationWebSheetBody(
            String sessionToken, String eid, String deviceModel, String primaryIccid,
            List<String> secondaryIccids, String locale) {
        this.sessionToken = sessionToken;
        this.eid = eid;
        this.deviceModel = deviceModel;
        this.primaryIccid = primaryIccid;
        this.secondaryIccids = secondaryIccids;
        this.locale = locale;
    }
}
