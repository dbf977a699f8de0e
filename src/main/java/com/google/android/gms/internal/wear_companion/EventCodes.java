/*
 * Defines the integer message codes that the session's event handler switches on, and maps request
 * codes to their response codes. Requests use odd numbers from 1 to 19, and each matching response
 * is the next even number; codes 24 to 27 and 101 drive internal mobile-data and reply steps.
 */
package com.google.android.gms.internal.wear_companion;

public class EventCodes {
    /**
     * FlowHandler passes these three to requestWifi and has a case for each: 25 reposts the parked
     * request, while 26 and 27 answer it with failure 3002.
     */
    public static final int MOBILE_DATA_BOUND = 25;
    public static final int MOBILE_DATA_BIND_FAILED = 26;
    public static final int MOBILE_DATA_ON_NEEDED = 27;
    /**
     * Internal reply step: arg1 holds the response code to forward and obj holds the response.
     */
    public static final int SEND_RESPONSE = 101;
    /**
     * Marks SessionManager.pendingEvent as empty; it is the initial value and is restored each
     * time a parked request is released.
     */
    public static final int INVALID = -1;
    public static final int NONE = 0;

    public static final int INIT_REQUEST = 1;
    public static final int INIT_RESPONSE = 2;
    public static final int START_SUBSCRIPTION_REQUEST = 3;
    public static final int START_SUBSCRIPTION_RESPONSE = 4;
    public static final int CANCEL_SUBSCRIPTION_REQUEST = 5;
    public static final int CANCEL_SUBSCRIPTION_RESPONSE = 6;
    public static final int ACTIVATE_SERVICE_REQUEST = 7;
    public static final int ACTIVATE_SERVICE_RESPONSE = 8;
    public static final int CHECK_ONE_NUMBER_REQUEST = 9;
    public static final int CHECK_ONE_NUMBER_RESPONSE = 10;
    public static final int CHECK_DOWNLOAD_INFO_REQUEST = 11;
    public static final int CHECK_DOWNLOAD_INFO_RESPONSE = 12;
    public static final int CHECK_ELIGIBLE_ONLY_REQUEST = 13;
    public static final int CHECK_ELIGIBLE_ONLY_RESPONSE = 14;
    public static final int CHANGE_SUBSCRIPTION_REQUEST = 15;
    public static final int CHANGE_SUBSCRIPTION_RESPONSE = 16;
    public static final int DELETE_TOKEN_REQUEST = 17;
    public static final int DELETE_TOKEN_RESPONSE = 18;
    public static final int REFRESH_PUSH_TOKEN_REQUEST = 19;
    public static final int REFRESH_PUSH_TOKEN_RESPONSE = 20;

    public static final int UNASSIGNED_21 = 21;
    public static final int UNASSIGNED_22 = 22;
    public static final int PUSH_TOKEN_REFRESHED = 23;

    public static final int CHECK_MOBILE_DATA_CONNECTION = 24;

    public EventCodes() {}

    /**
     * Turns a request code into its response code, e.g. 9 gives 10 and 1 gives 2; codes without a
     * case, such as 5, 17 or INVALID, come back unchanged. Placing default in the middle does not
     * change which case matches.
     */
    public static int getResponseEvent(int event) {
        switch(event) {
            case REFRESH_PUSH_TOKEN_REQUEST:
                return REFRESH_PUSH_TOKEN_RESPONSE;
            case CHECK_ELIGIBLE_ONLY_REQUEST:
                return CHECK_ELIGIBLE_ONLY_RESPONSE;
            case CHECK_DOWNLOAD_INFO_REQUEST:
                return CHECK_DOWNLOAD_INFO_RESPONSE;
            default:
                return event;
            case CHANGE_SUBSCRIPTION_REQUEST:
                return CHANGE_SUBSCRIPTION_RESPONSE;
            case CHECK_ONE_NUMBER_REQUEST:
                return CHECK_ONE_NUMBER_RESPONSE;
            case ACTIVATE_SERVICE_REQUEST:
                return ACTIVATE_SERVICE_RESPONSE;
            case START_SUBSCRIPTION_REQUEST:
                return START_SUBSCRIPTION_RESPONSE;
            case INIT_REQUEST:
                return INIT_RESPONSE;
        }
    }
}
