/*
 * Built through the factory: init checks the accountId (a null one throws
 * IllegalArgumentException) and stores the auth type, auth and message id, then the factory fills
 * in the EID, the phone's ICCID, the companion's ICCIDs and the service item.
 */
package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.List;

/** Asks for a service (the eSIM) on a device: its EID, the phone's ICCID and the companion's. */
public class ManageServiceRequest extends AccountRequest {
    private String eid;
    private String primaryIccid;
    /**
     * Stored as given with no null check, like every other field set by the factory.
     */
    private List<String> secondaryIccids;
    private ServiceItem service;

    public static ManageServiceRequest make(
            int authType, RequestBase auth, int messageId, String accountId, String eid,
            String primaryIccid, List<String> secondaryIccids, ServiceItem service) {
        ManageServiceRequest request = new ManageServiceRequest();
        request.init(authType, auth, messageId, accountId);
        request.eid = eid;
        request.primaryIccid = primaryIccid;
        request.secondaryIccids = secondaryIccids;
        request.service = service;
        return request;
    }

    public String getEid() {
        return eid;
    }

    public ServiceItem getService() {
        return service;
    }
}
